/*
 * Shows one category's items in a staggered RecyclerView with pull-to-refresh and automatic
 * load-more. initView reads the tab id that AllFragment put under "data", wires the adapter,
 * refresh and load-more listeners, and creates a TTAdNative. lazyLoadData then asks
 * HomeTabViewModel for that tab's items, and createObserver attaches an observer to the resulting
 * LiveData.
 */
package com.jz.jzdj.ui.fragment

import ads.HomeTabItemClickListener
import ads.HomeTabRefreshCallbackHolder
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.jz.jzdj.R
import com.jz.jzdj.app.base.BaseFragment
import com.jz.jzdj.data.response.AdConfigBean
import com.jz.jzdj.data.response.HomeTabItemBigBean
import com.jz.jzdj.databinding.FragmentHomeTabBinding
import com.jz.jzdj.ui.adapter.HomeTabAdapter
import com.jz.jzdj.ui.view.ExpandStaggeredManager
import com.jz.jzdj.ui.viewmodel.HomeTabViewModel
import app.observer.PlayerHomeTabObserver
import refresh.HomeTabRefreshListener
import state.LoadStatus
import app.startup.InitTaskFactory.Companion.showToast

class HomeTabFragment :
    BaseFragment<HomeTabViewModel, FragmentHomeTabBinding>() {
    override fun layoutId(): Int {
        return R.layout.fragment_home_tab
    }

    @JvmField
    var adapter: HomeTabAdapter? = null
    @JvmField
    var tabItemBean: HomeTabItemBigBean? = null
    @JvmField
    var adNative: TTAdNative? = null
    @JvmField
    var adConfig: AdConfigBean? = null
    /**
     * -1 means no tab id was passed, and lazyLoadData makes no request in that case.
     */
    @JvmField
    var tabId: Int? = -1

    override fun initListener() {

    }

    override fun initView() {
        arguments?.getInt("data", -1)?.let {
            tabId = it
        }

        adapter = HomeTabAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            ExpandStaggeredManager()

        adapter?.setOnItemClickListener(HomeTabItemClickListener(this))


        binding.refreshLayout?.setOnRefreshListener(HomeTabRefreshListener(this))

        adapter?.loadMoreModule?.apply {
            setOnLoadMoreListener(HomeTabRefreshCallbackHolder(this@HomeTabFragment))
        }
        adapter?.loadMoreModule?.isAutoLoadMore = true
        // With auto load-more on, the next page is requested once scrolling comes within 10 items
        // of the end, and never while the list doesn't fill the screen.
        adapter?.loadMoreModule?.preLoadNumber = 10
        adapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        adNative = TTAdSdk.getAdManager().createAdNative(context)
    }


    @JvmField
    var query: String = ""


    /**
     * Every load status shows its message as a toast, then ends the refresh layout's refresh.
     */
    override fun handleLoadStatus(loadStatus: LoadStatus) {

        showToast(loadStatus.errMessage)
        binding.refreshLayout?.finishRefresh()
    }

    override fun lazyLoadData() {
        if (tabId == -1) {
            return
        }
        // The id is sent as a string, so 7 becomes "7". It goes with query, which is empty by
        // default.
        viewModel.loadHomeTabData(tabId?.toString().orEmpty(), query)
    }

    override fun createObserver() {
        viewModel.homeTabItemsLiveData.observe(
            this,
            PlayerHomeTabObserver(this, 5)
        )
    }

    companion object

}
