package refresh

import com.jz.jzdj.ui.fragment.HomeTabFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** Pull-to-refresh on a category: loads its first page again. */
class HomeTabRefreshListener(private val fragment: HomeTabFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.query = ""
        fragment.lazyLoadData()
    }
}
