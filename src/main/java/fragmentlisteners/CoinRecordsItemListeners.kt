/*
 * Load-more listeners for the two coin record lists, each asking its fragment's view model for the
 * next page.
 */
package fragmentlisteners

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.jz.jzdj.ui.fragment.CoinAddRecordsFragment
import com.jz.jzdj.ui.fragment.CoinReduceRecordsFragment

/** The next page of coin gains. */
class CoinAddRecordsItemListener(private val fragment: CoinAddRecordsFragment) : OnLoadMoreListener {
    /**
     * The prefix increment stores the new page number in the fragment first, so after page 1 this
     * requests page 2, and the counter has moved on even if that request fails.
     */
    override fun onLoadMore() = fragment.mViewModel.addCoinList(++fragment.pageNumber)
}

/** The next page of coin spends. */
class CoinReduceRecordsItemListener(private val fragment: CoinReduceRecordsFragment) : OnLoadMoreListener {
    override fun onLoadMore() = fragment.mViewModel.reduceCoinList(++fragment.pageNumber)
}
