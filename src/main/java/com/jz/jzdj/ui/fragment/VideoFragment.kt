/*
 * Shows a vertically paged feed of recommended short videos with draw-feed ads mixed in, all
 * playing through one shared player view. The pager callback calls changeVideo. It releases the
 * previous item, prepares the neighbouring items through MediaItemManager and gives the current
 * item's context to the adapter, or fills an ad row through showDrawAd. loadAd keeps one ready ad
 * in feedAd; showDrawAd renders it, and AdRenderListener clears it after a successful render and
 * requests the next one. Each page of results is appended to videoItems, whose indexes must match
 * adapter positions.
 */
package com.jz.jzdj.ui.fragment

import adslot.buildDrawAdSlot
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.shortvideo.MediaItemManager
import com.google.gson.Gson
import com.jz.jzdj.R
import com.jz.jzdj.data.response.AdConfigBean
import com.jz.jzdj.data.response.AdConfigBigBean
import com.jz.jzdj.data.response.RecommendVideoBean
import com.jz.jzdj.data.response.action.ActionUtil
import com.jz.jzdj.data.response.action.UserActionAdBean
import com.jz.jzdj.databinding.FragmentVideoBinding
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoListAdapter3
import com.jz.jzdj.ui.tiktok.ViewPagerLayoutManager
import com.jz.jzdj.ui.viewmodel.TheaterDetailViewModel
import com.lib.base_module.baseUI.BaseFragment
import com.jz.jzdj.data.response.UserBean
import com.lib.lib_net.base.appContext
import me.hgj.mvvmhelper.ext.c as initErrorShow
import me.hgj.mvvmhelper.ext.d as toJson
import com.qiniu.qmedia.component.player.QIPlayerRenderListener
import com.qiniu.qmedia.component.player.QIPlayerStateChangeListener
import com.qiniu.qmedia.component.player.QLogLevel
import com.qiniu.qmedia.component.player.QPlayerSetting
import com.qiniu.qmedia.component.player.QPlayerState
import com.qiniu.qmedia.ui.QSurfacePlayerView
import feed.VideoItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loadstate.RequestErrorStatus
import app.startup.InitTaskFactory as LogHelper
import pager.OnViewPagerListener
import com.jz.jzdj.app.ext.collectRecords
import com.jz.jzdj.app.ext.readRecords
import storage.KvStore
import app.startup.InitTaskFactory.Companion.showToast

class VideoFragment :
    BaseFragment<TheaterDetailViewModel, FragmentVideoBinding>(){

        /**
         * The ad waiting to be shown. Null means showDrawAd must load one first. onDrawFeedAdLoad
         * sets it; a successful render clears it, and a failed render clears it only if it is
         * still the same object.
         */
        private var feedAd: TTFeedAd? = null
        /**
         * The single player surface that every video row shares. It is configured in initView,
         * handed to the adapter and released in onDestroy.
         */
        private var playerView : QSurfacePlayerView? = null
        private var adapter: ShortVideoListAdapter3? = null
        /**
         * Adapter position now playing or showing. It starts at -1, so the first switch to any
         * position counts as scrolling down.
         */
        private var currentPosition = -1
        /**
         * Holder of the current row. It is released through the adapter before the next row takes
         * over the player.
         */
        private var viewHolder: BaseViewHolder? = null
        /**
         * Bean of the row at currentPosition. It feeds the bottom bar and the detail-screen
         * launches, and it is null when that row carries no bean.
         */
        private var currentVideo: RecommendVideoBean? = null
        /**
         * Rebuilt from adConfig on every loadAd call, filled in onAdShow and sent to the view
         * model.
         */
        private var userActionAd: UserActionAdBean? = null
        /**
         * The stored ad config entry whose trigger is 8. When there is none, adCodeId stays null
         * and loadAd returns without requesting.
         */
        private var adConfig: AdConfigBean? = null
        private var adCodeId: String? = null

        private var lastPosition = 0

        /**
         * Every loaded item in adapter order, so videoItems[i] describes adapter position i.
         */
        private val videoItems = ArrayList<VideoItem>()
        /**
         * Prepares media contexts ahead of time, kept in its contexts map by video id.
         */
        private val mediaPlayerHelper = MediaItemManager()
        /**
         * Makes onInitComplete start playback only the first time it fires.
         */
        private var initPending = true
        /**
         * Parsed with toFloat and then toInt in onAdShow, so it must hold a numeric string; "12.7"
         * would report 12.
         */
        private var ecpm = "0"
        /**
         * Direction of the last switch. A failed ad load uses it to skip past the ad row in that
         * direction.
         */
        private var isScrollingDown: Boolean = true

        /**
         * The player view must exist before the adapter is built, because the adapter takes it
         * non-null. The layout manager's callback is set before the layout manager is attached, so
         * page events always reach pageSwitchListener.
         */
        override fun initView(savedInstanceState: Bundle?) {
            (AppCompatDelegate.setCompatVectorFromResourcesEnabled(true))
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // If the store or the key is missing, adList is null and no ad code is set.
            val adList = KvStore.tokenStore?.decodeParcelable("ad_config", AdConfigBigBean::class.java)
            adConfig = adList?.list?.firstOrNull { it.trigger == 8 }
            adCodeId = adConfig?.ad_id

            mBind.imageView.setOnClickListener() {
                // Only flips the selected state locally. changeVideo recomputes it from collect
                // records each time a page is shown.
                mBind.imageView.isSelected = !mBind.imageView.isSelected
            }

            mBind.firstText.setOnClickListener {
                // Opens the detail screen for the current video. The second argument is 2 when num
                // is 0 or null, and 1 otherwise.
                ShortVideoActivity2.start(currentVideo?.parent_id, if ((currentVideo?.num ?: 0) == 0) 2 else 1, currentVideo?.title, currentVideo?.material_id, 200, this)
            }
            mBind.secondText.setOnClickListener {
                ShortVideoActivity2.start(currentVideo?.parent_id, if ((currentVideo?.num ?: 0) == 0) 2 else 1, currentVideo?.title, currentVideo?.material_id, 200, this)
            }
            val layoutManager = ViewPagerLayoutManager(activity).apply {
                callback = pageSwitchListener
            }

            mBind.recyclerView.layoutManager = layoutManager
            // Configured once for all rows: full-screen ratio, automatic decoder, normal seek,
            // playback starting as soon as the player is ready, speed 1.0.
            playerView = QSurfacePlayerView(appContext())
            playerView?.playerControlHandler?.init(appContext())
            playerView?.playerRenderHandler?.addPlayerRenderListener(renderListener)
            playerView?.playerControlHandler?.addPlayerStateChangeListener(playerStateListener)
            playerView?.playerRenderHandler?.setRenderRatio(QPlayerSetting.QPlayerRenderRatio.QPLAYER_RATIO_SETTING_FULL_SCREEN)
            playerView?.playerControlHandler?.setDecodeType(QPlayerSetting.QPlayerDecoder.QPLAYER_DECODER_SETTING_AUTO)
            playerView?.playerControlHandler?.setLogLevel(QLogLevel.LOG_INFO)
            playerView?.playerControlHandler?.setSeekMode(QPlayerSetting.QPlayerSeek.QPLAYER_SEEK_SETTING_NORMAL)
            playerView?.playerControlHandler?.setStartAction(QPlayerSetting.QPlayerStart.QPLAYER_START_SETTING_PLAYING)
            playerView?.playerControlHandler?.setSpeed(1.0f)

            adapter = ShortVideoListAdapter3(playerView!!)
            mBind.recyclerView.adapter = adapter
            mBind.refreshLayout.setOnRefreshListener {
                // Refresh requests the page after the one pageIndex currently holds.
                pageIndex++
                mViewModel.getRecommendList(pageIndex)
            }
            // Each load-more moves to the next page and requests it after a 1000 ms delay. The
            // delay runs in lifecycleScope, so it is cancelled if the fragment is destroyed first.
            adapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    pageIndex++
                    lifecycleScope.launch {
                        delay(1000)
                        mViewModel.getRecommendList(pageIndex)
                    }
                }

            })
            adapter?.loadMoreModule?.isEnableLoadMore  = true
            adapter?.loadMoreModule?.preLoadNumber = 10
            adapter?.loadMoreModule?.isAutoLoadMore = false
            val userTheaterRecordBean = readRecords()
            val userTheaterRecordList = collectRecords()

            // Default data is requested only when both lists exist and are empty; a null record
            // object or list skips it. The observer only subscribes and does nothing with the
            // value.
            if(userTheaterRecordBean?.list?.isEmpty() == true && userTheaterRecordList?.list?.isEmpty() == true ) {
                mViewModel.loadDefaultData()?.observe(this, Observer {
                })
            }

        }

        val renderListener = object : QIPlayerRenderListener {
            override fun onFirstFrameRendered(frameTime: Long) {
                // 播放第一帧回调
            }
        }

        /**
         * When playback reaches COMPLETED, opens the detail screen for the current video. Any
         * exception thrown by the launch is swallowed so that completion cannot end the fragment.
         */
        val playerStateListener: QIPlayerStateChangeListener = object : QIPlayerStateChangeListener {
            override fun onStateChanged(qPlayerState: QPlayerState) {
                if(qPlayerState == QPlayerState.COMPLETED){
                    try {
                        ShortVideoActivity2.start(currentVideo?.parent_id, if ((currentVideo?.num ?: 0) == 0) 2 else 1, currentVideo?.title,currentVideo?.material_id,200,this@VideoFragment)
                    }catch (e:Exception){

                    }
                }
            }
        }
        /**
         * onPageSelected passes true, so selecting the page already playing does nothing.
         * onInitComplete forces the first play once with position -1. onPageRelease destroys any
         * ad attached to the released item.
         */
        private val pageSwitchListener = object : OnViewPagerListener {
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                LogHelper.logVerbose("onPageSelected position$position isBottom$isBottom", tag = "ShortVideoActivity")
                changeVideo(true, position)
            }
            override fun onInitComplete() {
                LogHelper.logVerbose("onInitComplete", tag = "ShortVideoActivity")
                if (initPending) {
                    initPending = false
                    // 强制触发首次播放
                    LogHelper.logVerbose("changeVideo visibleItemPositions-1  isScrollState${false}", tag = "ShortVideoActivity")
                    changeVideo(false,-1)
                }
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                LogHelper.logVerbose("onPageRelease isNext$isNext position$position", tag = "ShortVideoActivity")
                adapter?.getItem(position)?.ad?.destroy()
            }
        }

        /**
         * Example: currentPosition 3 and page 4 selected. Row 3 is released, isScrollingDown
         * becomes true, item 3 and items 5 and 6 are prepared, and item 4's context is played.
         * Selecting 4 again by scrolling skips the switch but still refreshes the bottom bar. A
         * non-scroll call switches whenever the position is at least 0, even if it has not
         * changed.
         */
        fun changeVideo(isScrollState: Boolean,visibleItemPositions: Int) {
            LogHelper.logVerbose("changeVideo visibleItemPositions:$visibleItemPositions  isScrollState:$isScrollState", tag = "ShortVideoActivity")
            // Relies on ViewPagerLayoutManager being a LinearLayoutManager; the cast fails
            // otherwise.
            val layoutManager = mBind.recyclerView.layoutManager as LinearLayoutManager
            // -1 表示取当前完全可见的位置
            val visibleItemPositions = if (visibleItemPositions == -1) layoutManager.findLastCompletelyVisibleItemPosition() else visibleItemPositions

            // 仅当位置真正变化时切换播放
            if (if (isScrollState) visibleItemPositions >= 0 && currentPosition != visibleItemPositions
                else visibleItemPositions >= 0
                ) {

                LogHelper.logVerbose("state", tag = "ShortVideoActivity")
                // The old row is released before its reference is replaced, so it stops using the
                // shared player.
                viewHolder?.let { adapter?.releaseItem(it) }
                isScrollingDown = visibleItemPositions > currentPosition
                currentPosition = visibleItemPositions

                // 通过 tag 查找已经创建的 ViewHolder
                val viewHolder1 = mBind.recyclerView.findViewWithTag<View>(currentPosition)
                if(viewHolder1 != null) {
                    viewHolder = mBind.recyclerView.getChildViewHolder(viewHolder1) as BaseViewHolder
                    // 只在 UI 准备好后再更新
                    LogHelper.logVerbose( "findViewWithTag", tag = "ShortVideoActivity")
                    // View type 0 is a video row; every other type takes the ad path.
                    if (viewHolder?.itemViewType == 0) {

                        LogHelper.logVerbose("updateMediaItemContext", tag = "ShortVideoActivity")

                        // This range holds one index, the previous item. At position 0 it is -1,
                        // and getOrNull skips it.
                        for (i in currentPosition -1.. currentPosition-1){
                            videoItems.getOrNull(i)?.let { video ->
                                LogHelper.logVerbose("第" + video.num + "集", tag = "updateMediaItemContext")
                                mediaPlayerHelper.startItem(
                                    video.id,
                                    video.model,
                                    QLogLevel.LOG_VERBOSE,
                                    appContext().getExternalFilesDir(null)?.path ?: ""
                                )
                            }
                        }

                        // Prepares the next two items; getOrNull skips indexes past the end of the
                        // list.
                        for (i in currentPosition  + 1..currentPosition + 2){
                            videoItems.getOrNull(i)?.let { video ->
                                Log.e("updateMediaItemContext2","第" + video.num + "集")
                                mediaPlayerHelper.startItem(
                                    video.id,
                                    video.model,
                                    QLogLevel.LOG_VERBOSE,
                                    appContext().getExternalFilesDir(null)?.path ?: ""
                                )
                            }
                        }

                        // Removing the context from the map hands it over once and keeps it out of
                        // the next round of preparation. A missing item falls back to id 0.
                        val mediaItemContext =
                            mediaPlayerHelper.contexts.remove(videoItems.getOrNull(currentPosition)?.id ?: 0)

                        adapter?.playItem(mediaItemContext, viewHolder, currentPosition)
                    } else {
                        // The ad container is cleared first, so only the newly rendered ad is
                        // shown in it.
                        val drawLayout =  viewHolder?.getView<FrameLayout>(R.id.adLayout)
                        drawLayout?.removeAllViews()
                        showDrawAd(drawLayout,currentPosition)
                    }
                }

            }
            // Runs on every call, even when no switch happened. At currentPosition -1, getOrNull
            // yields null and the bar is hidden.
            if(currentPosition < videoItems.size) {
                currentVideo =
                    videoItems.getOrNull(currentPosition)?.bean
                if (currentVideo == null) {
                    mBind.linearLayout.visibility = View.GONE

                } else {

                    mBind.linearLayout.visibility = View.VISIBLE
                    mBind.thirdText.text = currentVideo?.title
                    mBind.secondText.text =
                        if (currentVideo?.num == 0) "共" + currentVideo?.theater_parent_total + "集" else "第" + currentVideo?.num + "集 · 共" + currentVideo?.theater_parent_total + "集"
                    val collectRecords = collectRecords()
                    val any =
                        collectRecords?.list?.firstOrNull { playRecord -> playRecord.id == currentVideo?.parent_id }

                    // The heart is selected only when a collect record's id equals the current
                    // video's parent_id.
                    mBind.imageView.isSelected = any != null
                }

            }
        }

        /**
         * With no ad ready, it loads one with isRetry true, and the load callback calls back here.
         * Otherwise the ad is attached to the row so that onPageRelease can destroy it. Express
         * ads render through AdRenderListener; other ads only show a toast.
         */
        fun showDrawAd(layout: FrameLayout?, position: Int) {
            LogHelper.logVerbose("showGroMoreAdDraw调用", tag = "TMe_GroMore_Info")

            if (feedAd == null) {
                LogHelper.logVerbose("showGroMoreAdDraw调用 mTTFeedAd == null", tag = "TMe_GroMore_Info")
                loadAd(true, layout,position)
                return
            }
            // Elvis binds tighter than >, so a null adapter compares 0 > position. Example:
            // position 5 with 10 items attaches the ad.
            if(position != -1 && adapter?.itemCount?: 0 > position) {
                adapter?.getItem(position)?.ad = feedAd
            }
            LogHelper.logVerbose("""isReady>${feedAd?.mediationManager?.isReady} isExpress->${feedAd?.mediationManager?.isExpress}""", tag = "TMe_GroMore_Info")

            //调用ad.render()开始渲染广告
            feedAd?.let { ad->

                if (ad.mediationManager.isExpress){
                    ad.setExpressRenderListener(AdRenderListener(ad,this,layout))
                    LogHelper.logVerbose("title->${ad.title}", tag = "TMe_GroMore_Info")
                    LogHelper.logVerbose("isReady>${ad.mediationManager.isReady()} isExpress->${ad.mediationManager.isExpress}", tag = "TMe_GroMore_Info")
                    // Rendering is asynchronous; the result arrives in AdRenderListener, which
                    // adds the view to layout.
                    ad.render()
                    LogHelper.logVerbose("it.render()调用", tag = "TMe_GroMore_Info")
                }else{
                    showToast("自渲染Draw${ad.title}")
                }

            }

        }

        /**
         * isRetry true means a page is waiting on this ad, so errors and loads act on screen.
         * false only stores the loaded ad in feedAd.
         */
        fun loadAd(isRetry: Boolean = false, layout: FrameLayout?,position: Int) {
            LogHelper.logVerbose("codeId:$adCodeId",tag = "TMe_GroMore_Info")
            // An empty or missing code means no request and no callback. A waiting ad row then
            // stays empty.
            if (adCodeId == null || adCodeId?.isEmpty() == true) {
                return
            }


            userActionAd = ActionUtil.getUserActionAdBean(adConfig)
            val manager = TTAdSdk.getAdManager()
            val mTTAdNative: TTAdNative = manager.createAdNative(appContext())

            mTTAdNative.loadDrawFeedAd(buildDrawAdSlot(adCodeId!!), object : TTAdNative.DrawFeedAdListener {
                @SuppressLint("LogConditional")
                override fun onError(code: Int, message: String?) {
                    Log.i("TMe_GroMore_Info","onError code = $code msg = $message")
                    LogHelper.logVerbose("onError code = $code msg = $message",tag = "TMe_GroMore_Info")
                    // Only a waiting page reacts. If the user is still on the ad's position, the
                    // list scrolls one step in the last direction, for example from 7 to 8 when
                    // going down.
                    if(isRetry) {
                        if (currentPosition == position) {
                            mBind.recyclerView.smoothScrollToPosition( if (isScrollingDown) currentPosition + 1 else currentPosition - 1)
                        }
                        showToast("广告加载失败,请稍后再试")
                    }
                }

                @SuppressLint("LogConditional")
                override fun onDrawFeedAdLoad(ads: MutableList<TTDrawFeedAd>?) {
                    Log.i("TMe_GroMore_Info","onFeedAdLoad list.size = " + ads?.size)
                    Log.i("TMe_GroMore_Info","onDrawFeedAdLoad")
                    LogHelper.logVerbose("onDrawFeedAdLoad()调用 list.size = " + ads?.size,tag = "TMe_GroMore_Info")
                    appContext()
                    // Only the first ad is kept. An empty or null list leaves feedAd as it was.
                    if (ads != null && ads.size > 0) {
                        feedAd = ads[0]
                    }
                    // The waiting page shows the ad once it is kept.
                    if(isRetry && feedAd != null) {
                        showDrawAd(layout,position)
                    }
                }

            })

        }
        /**
         * A nested class holding the fragment explicitly; Kotlin lets it read the fragment's
         * private members. layout is the container for this ad and may be null for a preload.
         */
        class AdRenderListener( private val adItem:TTFeedAd,private val fragment: VideoFragment,private val layout: FrameLayout?): MediationExpressRenderListener {
            override fun onAdShow() {
                LogHelper.logVerbose("onAdShow 调用+p2",tag = "TMe_GroMore_Info")
                // On each show, the report is reset: exposure 1, and complete, click and eventType
                // 0. The report is then sent as JSON.
                if(fragment.userActionAd != null) {
                    fragment.userActionAd!!.exposure = 1
                }
                if( fragment.userActionAd != null) {
                    fragment.userActionAd!!.complete = 0
                }
                if( fragment.userActionAd != null) {
                    fragment.userActionAd!!.click = 0
                }
                if( fragment.userActionAd != null) {
                    fragment.userActionAd!!.eventType = 0
                }
                fragment.userActionAd?.ecpm =  fragment.ecpm.toFloat().toInt()
                if( fragment.userActionAd != null) {
                    fragment.mViewModel.getUserActionAd( fragment.userActionAd!!.toJson())
                }
            }

            override fun onAdClick() {
                LogHelper.logVerbose("onAdClick 调用+p2",tag = "TMe_GroMore_Info")

            }

            override fun onRenderSuccess(p0: View?, width: Float, height: Float, p3: Boolean) {
                LogHelper.logVerbose("onRenderSuccess调用",tag = "TMe_GroMore_Info")
                val adView = adItem.adView
                if (adView != null) {

                    val adContainer = layout
                    val groMoreAdContainer = adContainer

                    // A view can have only one parent, and addView throws otherwise, so the ad
                    // view is detached from any earlier container first.
                    if (adView.parent != null) {
                        (adView.parent as ViewGroup).removeView(adView)
                    }

                    groMoreAdContainer?.addView(adView)

                }
                // The rendered ad is used up. Clearing feedAd and preloading without retry keeps
                // one ad ready for the next ad row.
                fragment.feedAd = null
                fragment.loadAd(false,null,-1)
            }

            override fun onRenderFail(p0: View?, msg: String?, code: Int) {
                LogHelper.logVerbose("onRenderFail调用+p2"+code,tag = "TMe_GroMore_Info")
                // The identity check keeps a newer ad that was loaded in the meantime.
                if (fragment.feedAd === adItem) {
                    fragment.feedAd = null
                }
            }
        }
        /**
         * Requests the first page and preloads one ad without retry, so an ad is ready when the
         * first ad row appears.
         */
        override fun lazyLoadData() {
            super.lazyLoadData()
            mViewModel.getRecommendList(pageIndex)
            loadAd(false,null,-1)
        }

        /**
         * Starts at 1 for lazyLoadData. Load-more increments it before requesting, so the first
         * load-more asks for page 2.
         */
        private var pageIndex = 1

        override fun onResume() {
            super.onResume()
            val model: UserBean? = KvStore.tokenStore?.decodeParcelable("user_token", UserBean::class.java)

            // Rendering is resumed only from the PAUSED_RENDER state, which onPause and
            // onHiddenChanged set.
            if (playerView?.playerControlHandler?.currentPlayerState == QPlayerState.PAUSED_RENDER){
                playerView?.playerControlHandler?.resumeRender()
            }
        }

        override fun onDestroy() {
            // Prepared items are stopped before the shared player is released.
            mediaPlayerHelper.stopAll()
            playerView?.playerControlHandler?.release()
            super.onDestroy()
        }

        override fun onHiddenChanged(hidden: Boolean) {
            super.onHiddenChanged(hidden)
            // Hiding a fragment by transaction does not call onPause, so rendering is paused and
            // resumed here as well.
            if (!hidden) {
                if (playerView?.playerControlHandler?.currentPlayerState == QPlayerState.PAUSED_RENDER){
                    playerView?.playerControlHandler?.resumeRender()
                }
            } else {
                playerView?.playerControlHandler?.pauseRender()
            }
        }

        override fun onPause() {
            LogHelper.logVerbose("onPause","VideoActivity")
            super.onPause()

            playerView?.playerControlHandler?.pauseRender()

            val watchList = readRecords()
            val playList = collectRecords()

            // Saves only when there are watch records; both lists are serialized with Gson and
            // passed to saveLocal.
            if(watchList != null && watchList.list.isNotEmpty()) {
                val historyWatchList = Gson().toJson(playList)
                val newRecords = Gson().toJson(watchList)
               mViewModel.saveLocal(historyWatchList,newRecords)
            }
        }

        override fun onStop() {
            super.onStop()
        }

        companion object {
            const val START_POSITION = 0

        }

        /**
         * Only logs the result of the detail screen launches, which pass 200.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            LogHelper.logVerbose("onActivityResult requestCode" + requestCode + " resultCode" + resultCode, tag = "ShortVideoActivity")
        }

        override fun onRequestError(loadStatus: RequestErrorStatus) {
            // Shows errors only for these two request codes; any other failure is ignored here.
            if (loadStatus.requestCode == "theater/recommend"){
                initErrorShow(loadStatus.errorMessage)
            }else if (loadStatus.requestCode == "pay/v1/tickets/consume") {
                initErrorShow(loadStatus.errorMessage)
            }
        }

        override fun onRequestSuccess() {
            // Each batch is appended to videoItems and the whole list goes to the adapter, so
            // indexes in videoItems match adapter positions. One observer, or a later page comes twice.
            if (!mViewModel.recommendList.hasObservers()) mViewModel.recommendList.observe(this) { items ->
                videoItems.addAll(items)
                adapter?.setList(videoItems)
            }
        }
    }
