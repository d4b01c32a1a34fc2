/*
 * Lists recharge orders in a vertical RecyclerView with automatic load-more. The first fetch uses
 * page 1. OrderLoadMoreListener receives this activity and can reach the public page counter and
 * adapter. Results from orderList reach the adapter through a CoinReduceRecordsObserver.
 */
package com.jz.jzdj.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jz.jzdj.databinding.ActivityOrderRecordBinding
import com.jz.jzdj.ui.adapter.MineOrderRecordAdapter
import com.jz.jzdj.ui.viewmodel.MemberPayViewModel
import com.lib.base_module.baseUI.BaseActivity
import helper.OrderLoadMoreListener
import observer.CoinReduceRecordsObserver

class MineOrderListActivity : BaseActivity<MemberPayViewModel, ActivityOrderRecordBinding>() {
    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Public and mutable so the load-more listener, which holds this activity, can access the page
     * counter.
     */
    var page = 1

    val adapter = MineOrderRecordAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.setCenterTitle("充值订单")
        mBind.recyclerView.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        mBind.recyclerView.adapter = adapter
        mViewModel.fetchOrderList(page)
        // load-more setup: listener, flag and preload count
        adapter.loadMoreModule.setOnLoadMoreListener(OrderLoadMoreListener(this))
        adapter.loadMoreModule.isAutoLoadMore = true
        // The load-more callback is triggered once the list scrolls to within 10 items of its end.
        adapter.loadMoreModule.preLoadNumber = 10
        mViewModel.orderList.observe(this, CoinReduceRecordsObserver(this, 2))
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
    }
}
