package observers

import androidx.lifecycle.Observer
import com.jz.jzdj.data.response.HomeTabItemBigBean
import com.jz.jzdj.ui.fragment.HomeRecommendFragment

/** The tag page shows the list it got; a list shorter than a page (20) ends the loading of more. */
class HomeRecommendObserver(private val fragment: HomeRecommendFragment, private val type: Int) :
    Observer<HomeTabItemBigBean> {
    override fun onChanged(value: HomeTabItemBigBean) {
        fragment.mBind.refreshLayout.finishRefresh()
        val adapter = fragment.adapter ?: return
        adapter.setList(value.list)
        if (value.list.size < 20) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
    }
}
