/*
 * Shows the user's venue orders as a paged list, loaded in pages of PAGE_SIZE through
 * VenueBookingViewModel. initView sets up pull-to-refresh and load-more, and both call getListData
 * with the shared pageIndex. The response comes back through venueOrderListResult, and observe
 * then either replaces or extends the adapter data. pageIndex is reset to 1 by refresh and moves
 * forward only after a full page arrives. Tapping a row opens VenueOrderDetailActivity for that
 * order's trade_id.
 */
package com.jz.jzdj.ui.venue

import android.util.ArrayMap
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.adapter.venue.VenueOrderAdapter
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.venue.VenueOrderBean
import com.jz.jzdj.viewmode.VenueBookingViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import unnamed.ActivityHelper

class VenueOrderListActivity : BaseVmActivity<VenueBookingViewModel>() {
    /**
     * Next page to request. It starts at 1 and is reset to 1 on refresh. observe uses its value to
     * decide whether results replace the list or are appended.
     */
    private var pageIndex = 1
    private var adapter: VenueOrderAdapter? = null

    companion object {
        /**
         * Sent as page_size, and also compared with the returned list size to tell whether more
         * pages remain.
         */
        private var PAGE_SIZE = 20
        fun goPage() {
            ActivityHelper.startActivity(VenueOrderListActivity::class.java)
        }
    }

    override fun viewModelClass(): Class<VenueBookingViewModel> {
        return VenueBookingViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.activity_venue_order_list
    }

    /**
     * Shows the progress dialog and sends the current pageIndex; observe dismisses the dialog when
     * the result arrives.
     */
    private fun getListData() {
        showProgressDialog()
        val paramsMap: ArrayMap<String, Any> = ArrayMap()
        paramsMap["page_index"] = pageIndex
        paramsMap["page_size"] = PAGE_SIZE
        getMViewModel().getVenueOrderList(paramsMap)
    }

    override fun initData() {
        super.initData()
        getListData()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val bar = ImmersionBar.with(
            this,
            false
        )
        bar.titleBar(findViewById<View>(R.id.title_activity))
        bar.statusBarColor(2131034273)
        bar.statusBarDarkFont(true, 0.2f)
        showStatusBar()
        bar.init()
    }

    override fun initView() {
        super.initView()
        showTitle("我的订单")
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(2131558412)
        // Pull-to-refresh listener: reload from the first page
        findViewById<SmartRefreshLayout>(R.id.srLayout).setOnRefreshListener(OnRefreshListener {
            pageIndex = 1
            getListData()
        })
        val recyclerview = findViewById<RecyclerView>(R.id.rv_order)
        recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = VenueOrderAdapter()
        adapter?.loadMoreModule?.isAutoLoadMore = true
        adapter?.loadMoreModule?.preLoadNumber = 10
        // Load-more does not change pageIndex itself; it relies on observe having already advanced
        // it after the previous full page.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            getListData()
        }
        recyclerview.adapter = adapter
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapte: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // If the item or its trade_id is null, an empty string is passed on.
                VenueOrderDetailActivity.goPage((adapter?.getItem(i) as VenueOrderBean?)?.trade_id ?: "")
            }
        })
    }

    override fun observe() {
        super.observe()
        mViewModel.venueOrderListResult.observe(this) {
            dismissProgressDialog()
            adapter?.loadMoreModule?.loadMoreComplete()
            // The empty view is hidden on every result and shown again only when page 1 leaves the
            // adapter empty.
            findViewById<LinearLayout>(R.id.in_ex_nothing_ll).visibility = View.GONE
            // Finish the refresh animation
            findViewById<SmartRefreshLayout>(R.id.srLayout).finishRefresh()
            // A null result or a null list leaves the data and pageIndex untouched; only the
            // dialog, load-more and refresh states are reset above.
            it?.run {
                if (this.list != null) {
                    if (pageIndex == 1) {
                        adapter?.apply { setList(this@run.list) }
                        if (adapter?.itemCount == 0) {
                            findViewById<LinearLayout>(R.id.in_ex_nothing_ll).visibility =
                                View.VISIBLE
                        }
                    } else adapter?.addData(this@run.list)
                    // Example with PAGE_SIZE 20: 20 rows move pageIndex from 1 to 2 for the next
                    // load-more, while 7 rows call loadMoreEnd and stop further loading.
                    if (this.list.size >= PAGE_SIZE) {
                        pageIndex++
                    } else adapter?.loadMoreModule?.loadMoreEnd(true)
                }
            }
        }
    }
}
