/*
 * Lists coin top-up records page by page in a vertical list. initView connects the adapter's
 * load-more module to CoinAddRecordsItemListener and observes coinAddList through
 * CoinAddRecordsObserver. It then asks the view model for the first page. Both helpers get this
 * fragment, where adapter and pageNumber are public.
 */
package com.jz.jzdj.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.jz.jzdj.databinding.FragmentCoinAddRecordBinding
import com.jz.jzdj.ui.adapter.MineCoinAddRecordAdapter
import com.jz.jzdj.ui.viewmodel.MemberPayViewModel
import com.lib.base_module.baseUI.BaseFragment
import fragmentlisteners.CoinAddRecordsItemListener
import loadstate.RequestErrorStatus
import observers.CoinAddRecordsObserver

/*
    余额充值记录
 */

class CoinAddRecordsFragment : BaseFragment<MemberPayViewModel, FragmentCoinAddRecordBinding>() {
    companion object {
        fun newInstance() = CoinAddRecordsFragment()
    }

    var adapter = MineCoinAddRecordAdapter()
    /**
     * The page last requested: 1 first, then each load-more asks for the next.
     */
    var pageNumber = 1

    override fun initView(savedInstanceState: Bundle?) {
        mBind.recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        mBind.recyclerView.adapter = adapter
        adapter.loadMoreModule
            .setOnLoadMoreListener(CoinAddRecordsItemListener(this@CoinAddRecordsFragment))
        // Load-more starts on its own while scrolling, with no tap on a footer.
        adapter.loadMoreModule.isAutoLoadMore = true
        // Load-more fires while about ten items are still below the visible end, before the user
        // reaches the bottom.
        adapter.loadMoreModule.preLoadNumber = 10

        // The observer is registered before the first request, so the page-1 result is delivered
        // to it.
        mViewModel.coinAddList.observe(this@CoinAddRecordsFragment, CoinAddRecordsObserver(this@CoinAddRecordsFragment, 3))
        mViewModel.addCoinList(pageNumber)
    }

    override fun onRequestError(errorStatus: RequestErrorStatus) {
        // Only failures from this request code show a toast; errors with any other code are
        // ignored here.
        when (errorStatus.requestCode) {
            "pay/v1/tickets" -> {
                ToastUtils.showShort(errorStatus.errorMessage)
            }
        }
    }

    override fun onRequestSuccess() {

    }

}
