/*
 * Builds the home recommend screen: a banner carousel above a vertical list of tagged theater
 * sections, with express ads from the ad SDK mixed into both. Home data comes either from the
 * cached "home/list" JSON or from TheaterViewModel.theaterLiveData. Each time data arrives,
 * loadAds clears the ad maps, sends one ad request per matching ad config and then calls
 * refreshList. refreshList rebuilds the section list and the banner list, placing ad rows at
 * positions computed from each config's ad_put_rules_info and filling them from the lists held in
 * adsByConfig or secondaryAds. Every ad that gets placed is passed through setAdListeners, which
 * adds click reporting and video logging.
 */
package com.jz.jzdj.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jz.jzdj.R
import com.jz.jzdj.app.base.BaseFragment
import com.jz.jzdj.app.ext.storage
import com.jz.jzdj.data.response.AdConfigBean
import com.jz.jzdj.data.response.AdConfigBigBean
import com.jz.jzdj.data.response.BannerBean
import com.jz.jzdj.data.response.Tag
import com.jz.jzdj.data.response.TheaterBean
import com.jz.jzdj.data.response.TheaterBingBean
import com.jz.jzdj.data.response.TheaterParent
import com.jz.jzdj.data.response.action.ActionUtil
import com.jz.jzdj.databinding.FragmentRecommendBinding
import com.jz.jzdj.ui.adapter.SplashBannerAdapter
import com.jz.jzdj.ui.adapter.TheaterAllAdapter
import com.jz.jzdj.ui.adapter.diffUtil.DiffTheaterAllCallback
import com.jz.jzdj.ui.viewmodel.TheaterViewModel
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import ads.RecommendAdLoadListener
import ads.RecommendHandlerCallback
import app.startup.InitTaskFactory
import me.hgj.mvvmhelper.ext.b
import me.hgj.mvvmhelper.ext.d
import state.LoadStatus
import util.SystemUtils
import java.util.ArrayList
import java.util.Timer

class RecommendFragment : BaseFragment<TheaterViewModel, FragmentRecommendBinding>(){
    private var theaterAdapter: TheaterAllAdapter?=null
    private var splashBannerAdapter: SplashBannerAdapter?=null
    @JvmField
    var theaterBean:TheaterBean?=null
    /**
     * Number of ad requests sent by the latest loadAds call; it is reset to 0 at the start of that
     * call and goes up once per request.
     */
    var adCount=0
    private var adNative: TTAdNative?=null
    private var adConfig: AdConfigBigBean?=null
    private var refreshTimer: Timer?=null
    private  val handler =
        Handler(Looper.getMainLooper(),RecommendHandlerCallback(this))
    /**
     * Ad lists that refreshList(false) reads in place of adsByConfig; loadAds clears it, and it is
     * public, so it can be filled from outside this class.
     */
    val secondaryAds = ArrayMap<AdConfigBean, List<TTNativeExpressAd>>()
    /**
     * Ad lists keyed by ad config; loadAds puts an empty list for every config it requests, and
     * both refreshList(true) and the banner step read from it.
     */
    private val adsByConfig = ArrayMap<AdConfigBean, List<TTNativeExpressAd>>()
    override fun initView() {
        // Ad configs are read from storage once per initView; when none are stored, loadAds sends
        // no requests but still rebuilds the list.
        adConfig=storage().decodeParcelable("ad_config", AdConfigBigBean::class.java)
        adNative =TTAdSdk.getAdManager().createAdNative(context)
        theaterAdapter= TheaterAllAdapter()
        mBind.recyclerView.adapter=theaterAdapter
        mBind.recyclerView.layoutManager= LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Pull-to-refresh only requests the home list again; the new data arrives through
        // observeLiveData, which reloads the ads.
        mBind.refreshLayout.setOnRefreshListener(OnRefreshListener { viewModel.requestHomeList() })
        // Only the setDiffNewData path in refreshList(false) uses this diff callback;
        // refreshList(true) replaces the data with setList.
        theaterAdapter?.setDiffCallback(DiffTheaterAllCallback())
        splashBannerAdapter = SplashBannerAdapter()
        mBind.bannerViewPager.apply {
            lifecycle.addObserver(this)
            setAdapter(splashBannerAdapter)

            //设置页面点击事件监听
            setOnPageClickListener { view, position ->
                val it =splashBannerAdapter?.getItem(position)
                // Banners that carry an ad_id or an attached ad are not navigated from here; only
                // plain banners of type 1 or 2 respond to a click.
                if(it?.ad_id.isNullOrEmpty() && it?.tTNativeExpressAd==null){
                    when (it?.type) {
                        // Type 1 opens the tag's more-theaters page, passing target_id as tagId.
                        1 -> {
                            Bundle().apply {
                                putInt(
                                    "tagId",
                                    it.target_id
                                )
                                nav().navigateAction(R.id.action_global_theater_more, this)
                            }
                        }

                        // Type 2 opens the theater detail page for target_id, with sourceFrom set
                        // to 172.
                        2 -> {
                            nav().navigate(
                                NavCommand(
                                    NavAction.To(R.id.action_global_theater_detail),
                                    context.nonSafeArgs(
                                        "theaterId" to  it.target_id,
                                        "sourceFrom" to 172

                                    )
                                )
                            )
                        }
                    }
                }
            }

            // Pages turn automatically every 5 * 1000 ms, and each scroll animates over 500 ms.
            setAutoPlay(true)
            setScrollDuration(500)
            setInterval(5 * 1000)
            setIndicatorSliderWidth(12)
            create()
        }
        // A cached home list is shown at once without a network request; only when nothing is
        // cached is the list requested, after which observeLiveData runs loadAds.
        val cachedHomeList = storage().decodeString("home/list")
        if (cachedHomeList == null) {
            viewModel.requestHomeList()
        } else {
            theaterBean=b().fromJson(
                cachedHomeList,
                TheaterBean::class.java
            )
            loadAds()
        }
    }

    override fun handleLoadStatus(loadStatus: LoadStatus) {
        // Any status for the home list request ends both the refresh and the load-more animation,
        // without checking whether the request succeeded.
        if(loadStatus.requestCode=="home/list"){
            mBind.refreshLayout.finishRefresh()
            mBind.refreshLayout.finishLoadMore(true)
        }
    }

    override fun observeLiveData() {
        // Each new home list replaces theaterBean and restarts the whole ad load and list rebuild.
        viewModel.theaterLiveData.observe(this) {
            theaterBean = it
            loadAds()
        }

    }
    /**
     * With a null ad nothing is attached, because both calls go through ?.; bean is only used when
     * the ad is clicked.
     */
    private fun setAdListeners(bean: AdConfigBean?, ad: TTNativeExpressAd?) {
        ad?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                context
                // A click builds the user-action bean for this ad config, sets click=1 and
                // eventType=1, and hands it through d() to viewModel.getUserActionAd.
                ActionUtil.getUserActionAdBean(bean)?.apply {
                    click=1
                    eventType=1
                }.apply {
                    viewModel.getUserActionAd(this.d())
                }
            }

            override fun onAdShow(view: View, type: Int) {
                context
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                context
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                context
            }
        })
        // The ad's video playback events are only logged, through VideoAdListener.
        ad?.setVideoAdListener(VideoAdListener())
    }
    private fun findAdEntry(
        map: ArrayMap<AdConfigBean, List<TTNativeExpressAd>>,
        tagId: Int,
        trigger: Int
    ): MutableMap.MutableEntry<AdConfigBean, List<TTNativeExpressAd>>? {
        // Returns the first matching entry in the map's iteration order. For trigger 1 the config
        // must also target tagId through ad_put_rules_info; for any other trigger tagId is
        // ignored, so findAdEntry(map, 0, 5) finds the first trigger 5 config whatever its tag.
        return map.entries.firstOrNull { entry ->
            when (trigger) {
                1 -> entry.key.trigger == 1 && entry.key.ad_put_rules_info?.tag_id == tagId
                else -> entry.key.trigger == trigger
            }
        }
    }
    fun loadAds() {
        // Both maps and the counter are reset first, so entries from an earlier call are dropped
        // before new requests start.
        secondaryAds.clear()
        adsByConfig.clear()
        adCount=0
        adConfig?.let { config ->
            config.list?.forEach { bean ->
                InitTaskFactory.logError(
                    "trigger:${bean.trigger}ad_id${bean.ad_id}",
                    "ADConfig"
                )
                val adId = bean.ad_id
                when (bean.trigger) {
                    // Trigger 4 requests up to three banner ads, each as wide as the screen in dp.
                    4 -> {
                        adCount++
                        val adWidth = SystemUtils.getScreenWidthDp(context).toFloat()
                        adsByConfig[bean] = ArrayList()
                        Log.e("loadAdsizess", "viewWidth$adWidth" + "trigger" + bean.trigger)
                        loadExpressAd(adId, 3, adWidth, RecommendAdLoadListener(this,bean))
                    }

                    // Trigger 5 requests full-width ads, which refreshList places between theater
                    // sections.
                    5 -> {
                        adCount++
                        val adWidth = SystemUtils.getScreenWidthDp(context).toFloat()
                        Log.e("loadAdsizess", "viewWidth$adWidth" + "trigger" + bean.trigger)
                        adsByConfig[bean] = ArrayList()
                        loadExpressAd(adId, 3, adWidth, RecommendAdLoadListener(this,bean))
                    }

                    // Trigger 1 requests ads for every section whose tag id equals the config's
                    // tag_id; each match sends its own request and replaces the config's list with
                    // a fresh empty one.
                    1 -> {
                        theaterBean?.list?.forEach { theaterBingBean ->
                            bean.ad_put_rules_info?.let {
                                // On a match, the ad width follows the section's column layout: on
                                // a 360 dp screen, style 1 gives (360 - 36) / 3 = 108 dp and any
                                // other style gives (360 - 36) / 2 = 162 dp.
                                if (theaterBingBean.tag.id == it.tag_id) {
                                    // 36 is subtracted from the screen width before splitting it into columns
                                    val adWidth = if (theaterBingBean.tag.style == 1) {
                                        (SystemUtils.getScreenWidthDp(context) - 36f).div(3)
                                    } else {
                                        (SystemUtils.getScreenWidthDp(context) - 36f).div(2)
                                    }
                                    adCount++
                                    adsByConfig[bean] = ArrayList()
                                    Log.e(
                                        "loadAdsizess",
                                        "viewWidth$adWidth" + "theaterBingBean" + theaterBingBean.tag.tag_name
                                    )
                                    loadExpressAd(
                                        adId,
                                        3,
                                        adWidth,
                                        RecommendAdLoadListener(this,bean)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // The list is rebuilt right after the requests are sent, using whatever ad lists the maps
        // hold at that moment; ad rows are inserted even when their list is still empty.
        refreshList(true)
    }
    private fun loadExpressAd(
        adCodeId: String,
        adCount: Int,
        expressViewWidth: Float,
        adListener: TTAdNative.NativeExpressAdListener
    ) {
        // Each request asks for up to adCount ads (the parameter, not the field) at the given
        // width; the height is passed as 0 and the load type is PRELOAD.
        val adSlot = AdSlot.Builder()
            .setCodeId(adCodeId)
            .setAdCount(adCount)
            .setExpressViewAcceptedSize(expressViewWidth, 0f)
            .setSupportDeepLink(false)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()
        Log.e("loadAdsize", "viewWidth$expressViewWidth" + "expressViewHeight" + 0f)
        // Results arrive through adListener; when adNative is null, nothing is requested.
        adNative?.loadNativeExpressAd(adSlot, adListener)
    }
    fun refreshList(isFirst: Boolean) {
        // Any exception stops the rest of the rebuild and is only logged, so the adapter or the
        // banner may keep the data they already had.
        try {
            // isFirst chooses adsByConfig, and otherwise secondaryAds, as the source for both the
            // ads between sections (trigger 5) and the ads inside sections (trigger 1).
            val list: ArrayList<TheaterBingBean> = arrayListOf()
            //处理分类ad
            val adConfigMap= if(isFirst){
                adsByConfig
            }else  {
                secondaryAds
            }
            // The trigger 5 entry supplies the ads placed between sections; its tag is not
            // checked, so 0 is passed.
            val adEntry = findAdEntry(adConfigMap,0,5)
            val code = adEntry?.key
            val value = adEntry?.value
            theaterBean?.list?.forEachIndexed { index,it ->
                val theaterBingBean= TheaterBingBean(it.tag).apply {
                    tempId=index
                    theater_parent = arrayListOf()
                }
                val theaterParentList:ArrayList<TheaterParent> = arrayListOf()
                // The in-section ad config is the trigger 1 entry aimed at this section's tag;
                // without one, no ad rows go into the section.
                val tagAdEntry = findAdEntry(adConfigMap,it.tag.id,1)
                val code2 = tagAdEntry?.key
                val value2 = tagAdEntry?.value
                val rules = code2?.ad_put_rules_info
                it.theater_parent?.forEachIndexed { index1, theaterParent ->
                    theaterParent.viewType=0
                    theaterParent.tempId
                    if (rules!= null && rules.tag_id == it.tag.id) {
                        for (i in 0 until 3) {
                            // An ad row goes in before the items at positions start, start +
                            // interval and start + 2 * interval. For example, start 1 and interval
                            // 4 put ads before items 1, 5 and 9, taking the first, second and
                            // third ad in the list.
                            if (index1 == rules.interval * i + rules.start) {
                                val adParent = TheaterParent().apply {
                                    // Ad rows get the item position negated as tempId and viewType
                                    // 1; the ad itself is set only when the list already holds an
                                    // ad for that slot.
                                    tempId = -index1
                                    viewType = 1
                                    if ((value2?.size ?: 0) > i) {
                                        val adView: TTNativeExpressAd?=value2?.get(i)
                                        setAdListeners(code2,adView)
                                        tTNativeExpressAd = adView
                                    }
                                }
                                theaterParentList.add(adParent)
                            }
                        }
                    }
                    // The original item always follows any ad row inserted at its position.
                    theaterParentList.add(theaterParent)
                }
                theaterBingBean.theater_parent?.addAll(theaterParentList)
                list.add(theaterBingBean)
                code?.ad_put_rules_info?.let { rules ->
                    for (i in 0 until 3) {
                        // Ads between sections follow the same start/interval rule applied to the
                        // section index, and each one is added right after the section at that
                        // index as a section built from a fixed Tag(0, 3, ...).
                        if (index == rules.interval * i + rules.start) {
                            val adParent = TheaterBingBean(Tag(0, 3, "广告")).apply {
                                tempId = -index
                                if ((value?.size ?: 0) > i) {
                                    val adView: TTNativeExpressAd?=value?.get(i)
                                    setAdListeners(code,adView)
                                    tTNativeExpressAd = adView
                                }
                            }
                            list.add(adParent)
                        }
                    }
                }
            }
            // The first build replaces the adapter data; later builds go through setDiffNewData,
            // so the diff callback decides which rows change.
            if(isFirst){
                theaterAdapter?.setList(list)
            }else {
                theaterAdapter?.setDiffNewData(ArrayList<MultiItemEntity>(list), null)
            }
            //处理轮播图ad
            val adConfigBannerMap= adsByConfig
            // Banner ads always come from adsByConfig, whatever the value of isFirst.
            val bannerEntry = findAdEntry(adConfigBannerMap,0,4)
            val codeBanner = bannerEntry?.key
            val valueBanner = bannerEntry?.value
            var bannerPosition=0
            val bannerList: ArrayList<BannerBean> = arrayListOf()
            theaterBean?.banner?.forEach {
                // Only type 2 banners take ad slots, in order, and bannerPosition advances for
                // each of them whether or not an ad was there. For example, banners of types 1, 2,
                // 2 with one loaded ad give the first type 2 banner viewType 1 with that ad and
                // leave the second at viewType 0.
                if (it.type == 2) {
                    it.viewType=0
                    if ((valueBanner?.size ?: 0) > bannerPosition) {
                        it.viewType=1
                        val adView: TTNativeExpressAd?=valueBanner?.get(bannerPosition)
                        setAdListeners(codeBanner,adView)
                        it.tTNativeExpressAd = adView
                    }
                    bannerPosition++
                    bannerList.add(it)
                }else{
                    bannerList.add(it)
                }
            }
            mBind.bannerViewPager.refreshData(bannerList)
            // The previous timer is cancelled before a new one replaces it.
            refreshTimer?.cancel()
            refreshTimer = Timer()
        }catch (e: Exception) {
            InitTaskFactory.logError(e, "Exception")
        }
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding cancels the timer; showing again cancels any existing one and creates a new
        // Timer, because a cancelled Timer cannot take new tasks.
        if (hidden) {
            refreshTimer?.cancel()
        } else {
            refreshTimer?.cancel()
            refreshTimer = Timer()
        }
    }
    override fun onResume() {
        super.onResume()
    }
    override fun onDestroy() {
        // The timer is cancelled and released before the base class destroy runs.
        refreshTimer?.cancel()
        refreshTimer = null
        super.onDestroy()
    }
    override fun getLayoutId(): Int = R.layout.fragment_recommend
    companion object {
        const val ZERO = 0
    }

}
