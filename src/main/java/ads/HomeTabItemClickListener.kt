package ads

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jz.jzdj.data.response.HomeTabItemBean
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import com.jz.jzdj.ui.fragment.HomeTabFragment
import me.hgj.mvvmhelper.ext.f

/** A tapped drama of a category opens the player with it; an ad item opens nothing. */
class HomeTabItemClickListener(private val fragment: HomeTabFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = fragment.adapter?.getItem(position) as? HomeTabItemBean ?: return
        if (item.viewType != 0) return
        f(ShortVideoActivity2::class.java, Bundle().apply { putInt("data", item.id ?: 0) })
    }
}
