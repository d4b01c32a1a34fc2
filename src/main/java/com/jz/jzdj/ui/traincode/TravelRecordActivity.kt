/*
 * Shows the user's bus travel records as a list paged 20 at a time, with pull-to-refresh and
 * load-more. The first display and both gestures call getData, which posts the current page to
 * OpenTrainCodeViewModel. The reply comes back through busTravelRecordResult, and observe passes
 * it to setData. pageNum and isRefresh are shared between the listeners and the result handler:
 * each listener sets them before it sends a request, and setData reads isRefresh to decide whether
 * to replace the list or append to it. A page shorter than 20 ends load-more.
 */
package com.jz.jzdj.ui.traincode

import android.annotation.SuppressLint
import android.util.ArrayMap
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.adapter.TravelRecordAdapter
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.TravelRecordBean
import com.jz.jzdj.viewmode.OpenTrainCodeViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout

import unnamed.LoadMoreStatus
import unnamed.getMkvStrValue
import unnamed.setLoadMoreStatus

class TravelRecordActivity : BaseVmActivity<OpenTrainCodeViewModel>() {

    /**
     * The 1-based page index sent as startPage. Refresh resets it to 1, and each load-more raises
     * it before the request. A failed load-more lowers it again, so if page 3 fails after two
     * pages have loaded, it goes from 3 back to 2.
     */
    private var pageNum = 1
    /**
     * True while the pending request is a refresh or the initial load, and false for a load-more.
     * The listeners set it before getData, and it is read when the reply arrives.
     */
    private var isRefresh = true
    /**
     * Assigned in initView; reading it earlier throws, because it is lateinit.
     */
    private lateinit var travelRecordAdapter:TravelRecordAdapter

    override fun layoutRes(): Int {
        return R.layout.activity_record
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun observe() {
        super.observe()
        // Shows a blocking progress dialog while the view model reports a request in flight.
        mViewModel.submitting.observe(this) {
            if (it) {
                showProgressDialog(R.string.please_wait)
            } else {
                dismissProgressDialog()
            }
        }

        mViewModel.busTravelRecordResult.observe(this, Observer {
            // Only responses with return_code "success" reach setData; any other result ends the
            // refresh, and a failed load-more steps the page back so that it can be tried again.
            if (it.return_code=="success"){
                setData(it)
            } else {
                findViewById<SmartRefreshLayout>(R.id.travel_record_details_refresh).finishRefresh(false)
                if (!isRefresh) {
                    pageNum--
                    travelRecordAdapter.loadMoreModule.setLoadMoreStatus(LoadMoreStatus.FAIL)
                }
            }
        })

    }

    override fun viewModelClass(): Class<OpenTrainCodeViewModel> {
        return OpenTrainCodeViewModel::class.java
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val g_ = ImmersionBar.with(this, false)
        g_.titleBar(findViewById(R.id.title_activity))
        g_.statusBarColor(R.color.colorPrimary)
        g_.statusBarDarkFont(true, 0.2f)
        showStatusBar()
        g_.init()
    }

    override fun initView() {
        super.initView()
        showTitle("乘车记录")
        val view: RecyclerView = findViewById(R.id.travel_record_list_rv)
        view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = TravelRecordAdapter()
        // Load-more fires when the list is scrolled to its end. It marks the request as a
        // load-more and asks for the next page.
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                isRefresh = false
                pageNum++
                getData()
            }
        })
        view.adapter = adapter
        travelRecordAdapter = adapter

        val smartRefreshLayout:SmartRefreshLayout = findViewById(R.id.travel_record_details_refresh)
        // Pull-to-refresh starts again from page 1, so setData replaces the list instead of
        // appending to it.
        smartRefreshLayout.setOnRefreshListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isRefresh = true
                pageNum = 1
                getData()
            }
        })
        // Initial load: isRefresh and pageNum still hold their starting values, so this fetches
        // page 1 as a refresh.
        getData()
    }

    @SuppressLint("SetTextI18n")
    private fun getData() {
        // Request body for postBusTravelRecord. Only userId and startPage vary; the rest are
        // fixed, with 20 items per page and a DESC sortType.
        val map = ArrayMap<String, String>()
        // The user id is read with getMkvStrValue under the key BUS_USER_ID.
        map["userId"] = "BUS_USER_ID".getMkvStrValue()
        map["startChar"] = ""
        map["endChar"] = ""
        map["startPage"] = "$pageNum"
        // Must match the 20 that setData compares page sizes against, because a shorter page is
        // treated as the last one.
        map["pageSize"] = "20"
        map["sortType"] = "DESC"
        map["sortFlag"] = ""
        mViewModel.postBusTravelRecord(map)
    }

    @SuppressLint("FragmentLiveDataObserve", "NotifyDataSetChanged",
        "SetTextI18n"
    )
    /**
     * The argument may be null or may carry a null respList; both are handled as an empty page.
     */
    private fun setData(it: TravelRecordBean?) {
        if (isRefresh) {
            // An empty or absent first page hides the list and shows the empty view.
            if (it?.respList.isNullOrEmpty()){
                val view: RecyclerView = findViewById(R.id.travel_record_list_rv)
                view.visibility = View.GONE
                val linearLayout:LinearLayout = findViewById(R.id.travel_record_nothing_ll)
                linearLayout.visibility = View.VISIBLE
            }else{
                val view: RecyclerView = findViewById(R.id.travel_record_list_rv)
                view.visibility = View.VISIBLE
                val linearLayout:LinearLayout = findViewById(R.id.travel_record_nothing_ll)
                linearLayout.visibility = View.GONE
                travelRecordAdapter.setList(it?.respList)
                // A full first page of 20 leaves load-more enabled. A first page of 7 items marks
                // the list as ended, so no second request is made.
                if (it?.respList!!.size<20) {
                    travelRecordAdapter.loadMoreModule.setLoadMoreStatus(LoadMoreStatus.END)
                }
            }

            val smartRefreshLayout:SmartRefreshLayout = findViewById(R.id.travel_record_details_refresh)
            // Stops the refresh spinner whether the page was empty or not.
            smartRefreshLayout.finishRefresh()

        } else {
            // An empty or absent later page ends load-more without adding anything.
            if (it?.respList.isNullOrEmpty()){
                travelRecordAdapter.loadMoreModule.setLoadMoreStatus(LoadMoreStatus.END)
                return
            }
            // Appends the new rows after the ones already shown. The early return above has
            // already ruled out a null or empty respList.
            if (it!=null&&it!!.respList!=null)travelRecordAdapter.addData(it!!.respList!!)
            // Example: pages of 20, 20 and then 5 give COMPLETED twice, which lets the next
            // load-more fire, and then END once 45 rows are shown.
            if (it?.respList!!.size<20) {
                travelRecordAdapter.loadMoreModule.setLoadMoreStatus(LoadMoreStatus.END)
            } else {
                travelRecordAdapter.loadMoreModule.setLoadMoreStatus(LoadMoreStatus.COMPLETED)
            }
        }
    }

}
