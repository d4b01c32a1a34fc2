package ads

import callbacks.RefreshCallback
import com.jz.jzdj.ui.fragment.HomeTabFragment

/**
 * Passes each refresh request on to the home tab fragment, which reloads its data.
 */
class HomeTabRefreshCallbackHolder(
    private val fragment: HomeTabFragment,
) : RefreshCallback {
    override fun onRefresh() {
        fragment.refreshData()
    }
}
