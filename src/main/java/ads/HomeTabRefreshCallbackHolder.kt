package ads

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.jz.jzdj.ui.fragment.HomeTabFragment

/**
 * Passes each load-more request on to the home tab fragment, which loads its next page.
 */
class HomeTabRefreshCallbackHolder(
    private val fragment: HomeTabFragment,
) : OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.lazyLoadData()
    }
}
