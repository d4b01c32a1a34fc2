/*
 * Shows the home tab feed as a staggered list with pull-to-refresh and automatic load-more, each
 * wired to a listener built with this fragment. initView reads the tag id from arguments and sets
 * up the list and an ad-loader handle from the ad SDK. lazyLoadData then requests the tab list for
 * that tag and page. Results reach HomeRecommendObserver, which is attached only once a request
 * has succeeded, and a failed request ends the refresh state.
 */
package com.jz.jzdj.ui.fragment

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.jz.jzdj.R
import com.jz.jzdj.data.response.AdConfigBean
import com.jz.jzdj.data.response.HomeTabItemBigBean
import com.jz.jzdj.databinding.FragmentHomeTabBinding
import com.jz.jzdj.ui.adapter.HomeTabAdapter
import com.jz.jzdj.ui.view.ExpandStaggeredManager
import com.jz.jzdj.ui.viewmodel.HomeTabViewModel
import com.lib.base_module.baseUI.BaseFragment
import fragmentlisteners.HomeRecommendAdapterListener
import fragmentlisteners.HomeRecommendItemListener
import loadstate.RequestErrorStatus
import observers.HomeRecommendObserver
import refreshlisteners.RefreshListener

/**
 * 首页---推荐
 */
class HomeRecommendFragment :
    BaseFragment<HomeTabViewModel, FragmentHomeTabBinding>() {

    companion object {
        fun newInstance() = HomeRecommendFragment()
    }
    var adapter: HomeTabAdapter? = null
    var tabItem: HomeTabItemBigBean? = null
    var adNative: TTAdNative? = null
    var adConfig: AdConfigBean? = null

    override fun lazyLoadData() {
        // Skips loading when no tag id came in, since -1 is the argument default; a null tagId
        // passes this check and sends an empty string.
        if (tagId != -1)
            mViewModel.loadTabList("",pageNo,tagId?.toString() ?: "")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_tab
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
    }

    override fun initView(savedInstanceState: Bundle?) {
        //首页推荐列表
        arguments?.let {
            // Set only when arguments exist; otherwise tagId keeps -1 and lazyLoadData requests
            // nothing.
            tagId = it.getInt("tagId", -1)
        }
        adapter = HomeTabAdapter()
        mBind.recyclerView.adapter = adapter
        mBind.recyclerView.layoutManager = ExpandStaggeredManager(2)
        adapter?.setOnItemClickListener(HomeRecommendAdapterListener(this@HomeRecommendFragment))
        mBind.refreshLayout.setOnRefreshListener(RefreshListener(this@HomeRecommendFragment))

        adapter?.loadMoreModule?.setOnLoadMoreListener(HomeRecommendItemListener(this@HomeRecommendFragment))
        adapter?.loadMoreModule?.isAutoLoadMore = true
        adapter?.loadMoreModule?.preLoadNumber = 10
        // No load-more is offered while the loaded items don't fill the screen.
        adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false

        // Uses the fragment's context, so this runs after the fragment is attached, as initView
        // is.
        adNative = TTAdSdk.getAdManager().createAdNative(context)

    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        // The tab list is observed from here rather than in initView, so the observer is attached
        // only after a request has succeeded.
        mViewModel.tabListData.observe(this@HomeRecommendFragment, HomeRecommendObserver(this@HomeRecommendFragment, 6))
    }

    override fun onRequestError(loadStatus: RequestErrorStatus) {
        super.onRequestError(loadStatus)
        // Ends pull-to-refresh so the spinner doesn't stay up after a failed request.
        mBind.refreshLayout.finishRefresh()
    }

    /**
     * Starts at 1 and is sent with each tab list request from lazyLoadData.
     */
    private var pageNo = 1
    private var tagId : Int ? = -1 //标签Id
}
