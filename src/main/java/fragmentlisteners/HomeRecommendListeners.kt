package fragmentlisteners

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.jz.jzdj.data.response.HomeTabItemBean
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import com.jz.jzdj.ui.fragment.HomeRecommendFragment
import me.hgj.mvvmhelper.ext.f

/** A drama of the tag page opens in the player; ad items open nothing. */
class HomeRecommendAdapterListener(private val fragment: HomeRecommendFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = fragment.adapter?.getItem(position) as? HomeTabItemBean ?: return
        if (item.viewType != 0) return
        f(ShortVideoActivity2::class.java, Bundle().apply { putInt("data", item.id ?: 0) })
    }
}

/** Loading more asks for the tag's list again. */
class HomeRecommendItemListener(private val fragment: HomeRecommendFragment) : OnLoadMoreListener {
    override fun onLoadMore() = fragment.lazyLoadData()
}
