/*
 * Shows the paged list in a RecyclerView. The first page loads on start, a pull refreshes and a
 * scroll to the end asks for the next page. The pages reach the adapter through PageEventObserver,
 * and failures of the home/list request go back to the refresh layout.
 */
package com.jz.jzdj.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import app.observer.PageEventObserver
import com.jz.jzdj.app.base.BaseActivity
import com.jz.jzdj.databinding.ActivityListBinding
import com.jz.jzdj.ui.adapter.TestAdapter
import com.jz.jzdj.ui.viewmodel.ListViewModel
import ext.loadListError
import ext.loadMore
import state.LoadStatus

/**
 * Debug screen: the paged `home/list` in one list, with pull-to-refresh and load-more.
 */
class ListActivity : BaseActivity<ListViewModel, ActivityListBinding>() {
    val testAdapter = TestAdapter()

    val mBind: ActivityListBinding
        get() = binding

    override fun initView() {
        mBind.refreshLayout.setOnRefreshListener { viewModel.getList(true, false) }
        mBind.refreshLayout.loadMore { viewModel.getList(false, false) }
        mBind.recyclerView.layoutManager = LinearLayoutManager(this)
        mBind.recyclerView.adapter = testAdapter
    }

    override fun initData() {
        viewModel.getList(true, true)
    }

    override fun observeData() {
        viewModel.listLiveData.observe(this, PageEventObserver(this, 4))
    }

    override fun onLoadStatus(loadStatus: LoadStatus) {
        // Only statuses tagged home/list reach the adapter; statuses of other requests are ignored
        // here.
        if (loadStatus.requestCode == "home/list") testAdapter.loadListError(loadStatus, mBind.refreshLayout)
    }
}
