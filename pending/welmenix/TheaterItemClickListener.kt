package welmenix

import android.os.Bundle
import android.view.View
import callbacks.ItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import com.jz.jzdj.ui.adapter.TheaterAdapter
import kotlin.jvm.internal.Ref
import me.hgj.mvvmhelper.ext.f

class TheaterItemClickListener(val theaterAdapter: Ref.ObjectRef<TheaterAdapter>) : ItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val bundle = Bundle()
        // Reads the adapter through the ObjectRef at click time, not the adapter argument.
        val itemBean = theaterAdapter.element.getItem(position)
        // A missing item sends id 0 under "data".
        bundle.putInt("data", itemBean?.id ?: 0)
        f(
            ShortVideoActivity2::class.java,
            bundle
        )
    }

}
