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
import status.LoadStatus
import toast.showToast

class HomeTabFragment :
    BaseFragment<HomeTabViewModel, FragmentHomeTabBinding>() {
    override fun layoutId(): Int {
        return R.layout.fragment_home_tab
    }

    var adapter: HomeTabAdapter? = null
    var tabItemBean: HomeTabItemBigBean? = null
    var adNative: TTAdNative? = null
    var adConfig: AdConfigBean? = null
    /**
     * -1 means no tab id was given, in which case lazyLoadData loads nothing.
     */
    var tabId: Int? = -1

    override fun initListener() {

    }

    override fun initView() {
        // Only runs when arguments exist; a missing "data" key also yields -1.
        arguments?.getInt("data", -1)?.let {
            tabId = it
        }

        adapter = HomeTabAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            ExpandStaggeredManager()

        adapter?.d = HomeTabItemClickListener(this)


        binding.refreshLayout?.d0 = HomeTabRefreshListener(this)

        adapter?.j()?.apply {
            b = HomeTabRefreshCallbackHolder(this@HomeTabFragment)
            g()
        }
        adapter?.j()?.g = true
        adapter?.j()?.i = 10
        adapter?.j()?.h = false
        // The ad loader is created from the current context each time the view is set up.
        adNative = TTAdSdk.getAdManager().createAdNative(context)
    }


    var query: String = ""


    /**
     * Every load status shows its message as a toast, then calls k() on the refresh layout.
     */
    override fun handleLoadStatus(loadStatus: LoadStatus) {

        showToast(loadStatus.message)
        binding.refreshLayout?.k()
    }

    override fun lazyLoadData() {
        if (tabId == -1) {
            return
        }
        // The tab id is sent as a string; the query stays empty unless it is set elsewhere.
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
