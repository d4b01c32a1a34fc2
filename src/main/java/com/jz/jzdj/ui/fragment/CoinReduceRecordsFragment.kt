/*
 * Lists coin spending records page by page in a vertical list. Its set-up matches the top-up list.
 * The adapter's load-more module goes to CoinReduceRecordsItemListener, and ticketRecordList is
 * observed through CoinReduceRecordsObserver. After that wiring the first page is requested. Both
 * helpers get this fragment and can reach its public adapter and pageNumber.
 */
package com.jz.jzdj.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.jz.jzdj.databinding.FragmentCoinReduceRecordBinding
import com.jz.jzdj.ui.adapter.MineCoinReduceRecordAdapter
import com.jz.jzdj.ui.viewmodel.MemberPayViewModel
import com.lib.base_module.baseUI.BaseFragment
import fragmentlisteners.CoinReduceRecordsItemListener
import loadstate.RequestErrorStatus
import observers.CoinReduceRecordsObserver

/*
    余额消费记录
 */
class CoinReduceRecordsFragment : BaseFragment<MemberPayViewModel, FragmentCoinReduceRecordBinding>() {
    companion object {
        fun newInstance() = CoinReduceRecordsFragment()
    }

    var adapter = MineCoinReduceRecordAdapter()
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
            .setOnLoadMoreListener(CoinReduceRecordsItemListener(this@CoinReduceRecordsFragment))
        // Load-more is triggered by scrolling alone.
        adapter.loadMoreModule.isAutoLoadMore = true
        // Requests the next page when about ten items remain below the visible end.
        adapter.loadMoreModule.preLoadNumber = 10

        // Observing comes before reduceCoinList, so the first page's result can't arrive before
        // anything is listening.
        mViewModel.ticketRecordList.observe(this@CoinReduceRecordsFragment, CoinReduceRecordsObserver(this@CoinReduceRecordsFragment, 3))
        mViewModel.reduceCoinList(pageNumber)
    }

    override fun onRequestError(errorStatus: RequestErrorStatus) {
        // Failures are matched by request code: a toast appears for this code and nothing happens
        // for any other.
        when (errorStatus.requestCode) {
            "/pay/v1/tickets/records" -> {
                ToastUtils.showShort(errorStatus.errorMessage)
            }
        }
    }

    override fun onRequestSuccess() {

    }

}
