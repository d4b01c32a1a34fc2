/*
 * On a tap in the TheaterAdapter held by the Ref, it bundles the tapped item's id under the key
 * data and hands ShortVideoActivity2's class with that Bundle to f.
 */
package welmenix

import android.os.Bundle
import com.jz.jzdj.data.response.TheaterParent
import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import com.jz.jzdj.ui.adapter.TheaterAdapter
import kotlin.jvm.internal.Ref
import me.hgj.mvvmhelper.ext.f

class TheaterItemClickListener(val theaterAdapter: Ref.ObjectRef<TheaterAdapter>) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val bundle = Bundle()
        // The Ref is dereferenced on every click; an item that is not a TheaterParent, or is null,
        // puts 0 in the Bundle.
        val itemBean = theaterAdapter.element.getItem(position) as? TheaterParent
        bundle.putInt("data", itemBean?.id ?: 0)
        f(
            ShortVideoActivity2::class.java,
            bundle
        )
    }

}
