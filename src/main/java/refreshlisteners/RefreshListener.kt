/*
 * On a pull down, asks the fragment to load its data again; this listener does not close the
 * refresh indicator itself.
 */
package refreshlisteners

import com.jz.jzdj.ui.fragment.HomeRecommendFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** Pulling down reloads the tag page. */
class RefreshListener(private val fragment: HomeRecommendFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) = fragment.lazyLoadData()
}
