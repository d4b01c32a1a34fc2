/*
 * Shows a paged list of bookable items that reloads on pull-to-refresh and loads more pages as the
 * user scrolls. pageIndex is shared state. A refresh resets it to 1, each request sends its
 * current value, and the venueResult observer moves it forward only after a full page arrives. A
 * channel_id of "1" or "2" picks which page a row or child-view click opens. Any other value does
 * nothing.
 */
package com.jz.jzdj.ui.venue

import android.util.ArrayMap
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ktx.immersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.adapter.venue.VenueBookingAdapter
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.venue.VenueBookingBean
import com.jz.jzdj.viewmode.VenueBookingViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.ActivityHelper

class VenueBookingActivity : BaseVmActivity<VenueBookingViewModel>() {

    private var adapter: VenueBookingAdapter? = null
    /**
     * 1-based page number of the next request; page 1 replaces the list, later pages append.
     */
    private var pageIndex = 1
    override fun initData() {
        super.initData()
        // Loads the first page as soon as the screen starts.
        getListData()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        immersionBar {
            titleBar(findViewById<View>(R.id.title_activity))
            statusBarColor(2131034273)
            statusBarDarkFont(true, 0.2f)
            showStatusBar()
        }
    }

    override fun initView() {
        super.initView()
        showTitle("场馆预定")
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(R.mipmap.img_back_b)
        findViewById<SmartRefreshLayout>(R.id.srLayout).setOnRefreshListener {
            pageIndex = 1
            getListData()
        }

        findViewById<CardView>(R.id.cv_order).setOnClickListener {
            VenueOrderListActivity.goPage()
        }
        findViewById<RecyclerView>(R.id.rv_venue).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = VenueBookingAdapter()
        // Load-more starts on its own before the user reaches the end of the list, instead of
        // needing an explicit tap.
        adapter?.loadMoreModule?.isAutoLoadMore = true
        adapter?.loadMoreModule?.preLoadNumber = 6
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            getListData()
        }
        findViewById<RecyclerView>(R.id.rv_venue).adapter = adapter
        // The item cast assumes every row is a VenueBookingBean, and the non-null assertion fails
        // if the position has no item.
        adapter?.setOnItemClickListener { adapter, _, position ->
            when ((adapter.getItem(position) as VenueBookingBean).channel_id) {
                "1" -> {
                    ActivityHelper.startActivity(
                        VenueBookingDetailActivity::class.java,
                        mapOf("data" to adapter.getItem(position)!!)
                    )
                }

                "2" -> {
                    ActivityHelper.startActivity(
                        ShangSaiDetailActivity::class.java,
                        mapOf("data" to adapter.getItem(position)!!)
                    )
                }
            }
        }

        // The local adapter shadows the field, so the null check and item lookup use a non-null
        // copy. Channel "1" opens appointment booking for the store, and "2" opens the same detail
        // page as a row click.
        adapter?.setOnItemChildClickListener { _, _, position ->
            val adapter = adapter ?: return@setOnItemChildClickListener
            val item = adapter.getItem(position) as VenueBookingBean? ?: return@setOnItemChildClickListener
            when (item.channel_id) {
                "1" -> {
                    //场馆
                    BookingAppointmentsActivity.goPage(item.store_id)
                }

                "2" -> {
                    //商赛
                    ActivityHelper.startActivity(
                        ShangSaiDetailActivity::class.java,
                        mapOf("data" to this@VenueBookingActivity.adapter!!.getItem(position))
                    )
                }
            }
        }
    }


    override fun observe() {
        super.observe()
        // Every response ends the spinner, the load-more state and the refresh. A null list
        // changes nothing else and leaves pageIndex as it was.
        mViewModel.venueResult.observe(this) {
            dismissProgressDialog()
            adapter?.loadMoreModule?.loadMoreComplete()
            findViewById<SmartRefreshLayout>(R.id.srLayout).finishRefresh()
            if (it?.list != null) {
                if (pageIndex == 1) {
                    adapter?.setList(it.list)
                } else {
                    adapter?.addData(it.list)
                }
                // A full page means more may exist: 20 items with PAGE_SIZE 20 moves pageIndex
                // from 1 to 2. Fewer than 20, such as 7, ends load-more for good.
                if (it.list.size >= PAGE_SIZE) {
                    pageIndex++
                } else {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                }
            }
        }
    }

    private fun getListData() {
        // Shows the progress dialog for refresh and load-more too; only the observer closes it.
        showProgressDialog()
        var map = ArrayMap<String, Any>()
        map["page_index"] = pageIndex
        map["page_size"] = PAGE_SIZE
        mViewModel.getVenueList(map)
    }

    override fun viewModelClass(): Class<VenueBookingViewModel> =
        VenueBookingViewModel::class.java

    override fun layoutRes(): Int = R.layout.activity_venue_booking

    companion object {
        /**
         * Sent as page_size and also used as the full-page test in observe.
         */
        private var PAGE_SIZE = 20
    }
}
