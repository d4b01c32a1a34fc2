/*
 * Shows a paged list of account entries fetched through the view model. Pull-to-refresh restarts
 * at page one, and the adapter's load-more hook advances one page. Each request goes through
 * getData, which sends the stored access token, the current pageNum and a page size of 10 to
 * postIndexList. Results come back through accountIndexListResult in observe and go to setData,
 * which reads isRefresh to replace or append. pageNum and isRefresh are shared state set before
 * each request, so a response is handled by whichever trigger set them last.
 */
package com.jz.jzdj.ui.account

import android.util.ArrayMap
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.adapter.InExAdapter
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.AccountIndexListBean
import com.jz.jzdj.model.bean.BaseListBean
import com.jz.jzdj.viewmode.AccountShenLifeViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.LoadMoreStatus
import unnamed.getMkvStrValue
import unnamed.setLoadMoreStatus

/**
 *    desc: 收支明细
 */
class InExDetailsActivity : BaseVmActivity<AccountShenLifeViewModel>() {

    /**
     * Page requested next; starts at 1, is reset to 1 on refresh and is incremented before each
     * load-more request.
     */
    private var pageNum = 1

    /**
     * True when the pending response should replace the list, false when it should be appended to
     * it.
     */
    private var isRefresh = true

    private lateinit var mInExDetailsAdapter: InExAdapter


    override fun viewModelClass(): Class<AccountShenLifeViewModel> {
        return AccountShenLifeViewModel::class.java
    }

    override fun layoutRes(): Int = R.layout.activity_in_ex_details

    private fun getData() {
        val map = ArrayMap<String, Any>()
        map["token"] = getMkvStrValue("ACCESS_TOKEN")
        map["page_index"] = pageNum
        // This 10 must match the size checks in setData, which treat fewer than 10 rows as the
        // last page.
        map["page_size"] = 10
        mViewModel.postIndexList(map)
    }
    override fun initView() {
        showTitle("收支明细")
        findViewById<RecyclerView>(R.id.in_ex_list_rv).apply {
            layoutManager = LinearLayoutManager(this@InExDetailsActivity, LinearLayoutManager.VERTICAL, false)
            // Builds the adapter and its load-more listener before the first getData below, since
            // setData uses the lateinit adapter.
            initAdapter()
        }
        findViewById<SmartRefreshLayout>(R.id.in_ex_details_refresh).setOnRefreshListener(OnRefreshListener {
            isRefresh = true
            pageNum = 1
            getData()
        })
        // The first load runs with isRefresh true and pageNum 1, so its response fills the list
        // like a refresh.
        getData()
    }

    private fun initAdapter() {
        mInExDetailsAdapter = InExAdapter().apply {
            loadMoreModule.setOnLoadMoreListener {
                isRefresh = false
                pageNum++
                getData()
            }
        }
        findViewById<RecyclerView>(R.id.in_ex_list_rv).adapter = mInExDetailsAdapter
    }


    /**
     * 根据数据和方式来添加adapter数据
     */

    private fun setData(bean: BaseListBean<AccountIndexListBean>?) {
        // Example: a refresh returning 7 rows shows the list, sets those 7 and marks load-more END
        // because 7 < 10; a refresh returning no rows hides the list and shows the empty layout.
        if (isRefresh) {
            if (bean?.list.isNullOrEmpty()) {
                findViewById<RecyclerView>(R.id.in_ex_list_rv).visibility = View.GONE
                findViewById<LinearLayout>(R.id.in_ex_nothing_ll).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.in_ex_list_rv).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.in_ex_nothing_ll).visibility = View.GONE
                mInExDetailsAdapter.setList(bean?.list)
                if (bean?.list?.size!! < 10) {
                    mInExDetailsAdapter.loadMoreModule.setLoadMoreStatus(LoadMoreStatus.END)
                }
            }
            // Stops the pull-to-refresh indicator whether or not rows came back.
            findViewById<SmartRefreshLayout>(R.id.in_ex_details_refresh).finishRefresh()
        } else {
            // A load-more page with no rows ends paging. A page of 10 rows marks COMPLETED so
            // another load-more can fire. A page of 4 rows is appended and then marked END.
            if (bean?.list.isNullOrEmpty()) {
                mInExDetailsAdapter.loadMoreModule.setLoadMoreStatus(LoadMoreStatus.END)
            } else {
                bean?.list?.let { mInExDetailsAdapter.addData(it) }
                if (bean?.list?.size!! < 10) {
                    mInExDetailsAdapter.loadMoreModule.setLoadMoreStatus(LoadMoreStatus.END)
                } else {
                    mInExDetailsAdapter.loadMoreModule.setLoadMoreStatus(LoadMoreStatus.COMPLETED)
                }
            }
        }
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            titleBar(findViewById<View>(R.id.title_activity))
            statusBarColor(2131034273)
            statusBarDarkFont(true, 0.2f)
            this@InExDetailsActivity.showStatusBar()
        }.init()
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            // submitting shows the progress dialog while true and dismisses it when false.
            submitting.observe(this@InExDetailsActivity, Observer {
                if (it) {
                    showProgressDialog(2131689665)
                } else {
                    dismissProgressDialog()
                }
            })
            accountIndexListResult.observe(this@InExDetailsActivity, Observer {
                setData(it)
            })
        }
    }
}
