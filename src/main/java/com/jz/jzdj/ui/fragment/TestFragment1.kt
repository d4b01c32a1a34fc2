/*
 * Shows a one-column grid list with pull-to-refresh and load-more, all fetched through
 * ListViewModel.getList with different flag pairs: (true, true) on the first lazy load, (true,
 * false) on refresh and (false, false) on load more. Results reach the adapter through
 * PlayerHomeTabObserver, and statuses of the "home/list" request go to loadListError together with
 * the refresh layout.
 */
package com.jz.jzdj.ui.fragment

import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.GridLayoutManager
import app.observer.PlayerHomeTabObserver
import com.jz.jzdj.R
import com.jz.jzdj.app.base.BaseFragment
import com.jz.jzdj.databinding.ActivityListBinding
import com.jz.jzdj.ui.adapter.TestAdapter
import com.jz.jzdj.ui.viewmodel.ListViewModel
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import ext.divider
import ext.loadListError
import ext.loadMore
import me.hgj.mvvmhelper.ext.a
import me.hgj.mvvmhelper.util.decoration.DividerOrientation
import state.LoadStatus

class TestFragment1 : BaseFragment<ListViewModel,ActivityListBinding>(){
    val testAdapter: TestAdapter by lazy {
        TestAdapter()
    }
    override fun initView() {
        mBind.refreshLayout.run {
            setOnRefreshListener(OnRefreshListener {
                viewModel.getList(true, false)
            })
            loadMore {
                viewModel.getList(false, false)
            }
        }
        mBind.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 1)
            divider(this) {
                d = DividerOrientation.GRID
                b = true
                c = true
                b(10, true)
                f = ColorDrawable(a(R.color.color_f5f5f5))
            }
            adapter = testAdapter
        }
    }

    /**
     * Only statuses for the "home/list" request are handled; all others are ignored.
     */
    override fun handleLoadStatus(loadStatus: LoadStatus) {
        if(loadStatus.requestCode=="home/list"){
            testAdapter.loadListError(
                loadStatus, mBind.refreshLayout
            )
        }
    }



    override fun observeLiveData() {
        viewModel.listLiveData.observe(this, PlayerHomeTabObserver(this, 6))
    }

    override fun loadData() {
        viewModel.getList(true,true)
    }
    /**
     * The first fetch happens only when the base class calls lazyLoad, which runs the same initial
     * request as loadData.
     */
    override fun lazyLoad() {
        loadData()
    }
    companion object {
        const val ZERO = 0
    }
}
