/*
 * Plays a drama's episodes as a vertical, page-snapping list and keeps locked episodes behind a
 * rewarded ad. observeData turns the loaded detail into MediaItemHolder entries and attaches the
 * adapter and listeners. The first row attach and every scroll that comes to rest call
 * playCurrentVideo, which unbinds the previous row, preloads neighbour contexts through
 * mediaContextManager, then either plays the settled episode or opens the unlock dialog.
 * loadRewardAd and showRewardAd share rewardVideoAd, adRetryCount and adTimer: initView starts a
 * background load that retries on failure, and a valid reward asks the view model to save more
 * unlocked episodes. Ad events go both to analytics and to the view model as userActionAd updates,
 * and the shown ecpm also feeds report2Server.
 */
package com.jz.jzdj.ui.activity.shortvideo

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DeviceUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.google.gson.Gson
import com.jz.jzdj.app.base.BaseActivity
import com.jz.jzdj.app.ext.collectBean
import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.app.ext.readBean
import com.jz.jzdj.app.ext.saveTheaterDetail
import com.jz.jzdj.data.response.AdConfigBean
import com.jz.jzdj.data.response.AdConfigBigBean
import com.jz.jzdj.data.response.TheaterDetailBean
import com.jz.jzdj.data.response.TheaterDetailItemBean
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.data.response.action.ActionUtil
import com.jz.jzdj.data.response.action.UserActionAdBean
import com.jz.jzdj.databinding.ActivityShortVideoBinding
import com.jz.jzdj.ui.viewmodel.TheaterDetailViewModel
import com.qiniu.qmedia.component.player.QIPlayerRenderListener
import com.qiniu.qmedia.component.player.QIPlayerStateChangeListener
import com.qiniu.qmedia.component.player.QLogLevel
import com.qiniu.qmedia.component.player.QMediaItemContext
import com.qiniu.qmedia.component.player.QMediaModelBuilder
import com.qiniu.qmedia.component.player.QPlayerSetting
import com.qiniu.qmedia.component.player.QPlayerState
import com.qiniu.qmedia.component.player.QURLType
import app.observer.PlayerLoginRecommendObserver
import com.qiniu.qmedia.ui.QSurfacePlayerView
import com.umeng.analytics.MobclickAgent
import core.AnalyticsTracker
import state.LoadStatus
import app.shortvideo.MediaItemHolder
import app.shortvideo.MediaItemManager
import app.shortvideo.ShortVideo2BackListener
import app.shortvideo.ShortVideo2DismissListener
import app.shortvideo.MeLoginClickListener
import app.shortvideo.ShortVideoAdClickListener
import app.shortvideo.AdLoadTimeoutTimer
import dialogs.PromptDialog
import app.startup.InitTaskFactory.Companion.logVerbose
import app.startup.InitTaskFactory.Companion.logVerbose as printLog
import app.startup.InitTaskFactory.Companion.showToast
import me.hgj.mvvmhelper.base.a
import me.hgj.mvvmhelper.ext.c
import me.hgj.mvvmhelper.ext.d

class ShortVideoActivity2 : BaseActivity<TheaterDetailViewModel, ActivityShortVideoBinding>() {

    /**
     * Set by both load callbacks and cleared in onAdClose; showRewardAd starts a fresh foreground
     * load whenever it finds this null.
     */
    var rewardVideoAd: TTRewardVideoAd? = null
    companion object {
        const val DEFAULT_POSITION = 0

        private const val TAG = "GroMore_Info"

        /** Opens the drama [theaterParentId] from [fragment], which hears back under [requestCode]. */
        fun start(theaterParentId: Int?, type: Int, title: String?, materialId: String?, requestCode: Int, fragment: Fragment) {
            // A null theaterParentId is sent as 0, which initView reads back from "data". No
            // "push_id" or "currentPlayVideo" extra is added here, so initView falls back to ""
            // and episode 1.
            val intent = Intent(fragment.requireContext(), ShortVideoActivity2::class.java)
                .putExtra("data", theaterParentId ?: 0).putExtra("type", type)
                .putExtra("title", title).putExtra("material_id", materialId)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    private var lastPlayTime: Long = 0
    /**
     * Created in initView and passed to the adapter. Its control handler carries the state
     * listener that advances to the next episode; showUnlockDialog pauses it and onDestroy
     * releases it.
     */
    private var playerView: QSurfacePlayerView? = null
    var adapter: ShortVideoListAdapter? = null
    /**
     * Row currently bound to a player. playCurrentVideo unbinds it before binding the next row, so
     * only one row at a time holds control handlers.
     */
    private var currentHolder: ShortVideoHolder? = null
    @JvmField var theaterDetail: TheaterDetailBean? = null
    /**
     * Episode at currentPosition, set at the end of playCurrentVideo. Its id is passed to
     * saveTheaterAd when a reward arrives, or 0 if it is still null.
     */
    private var currentItem: TheaterDetailItemBean? = null
    private var adConfig: AdConfigBean? = null
    /**
     * Rebuilt from adConfig on every load that reaches the ad SDK. Its exposure, click and
     * complete flags are overwritten before each report.
     */
    private var userActionAd: UserActionAdBean? = null
    @JvmField var unlockDialog: PromptDialog? = null
    /**
     * Ad unit id taken from adConfig. When it is null or empty, loadRewardAd counts the attempt
     * and returns without requesting anything.
     */
    private var adCodeId : String? = null


    /**
     * Created only when showRewardAd has no ad to show. Every load callback and most interaction
     * callbacks cancel it, and onDestroy cancels it too.
     */
    private var adTimer: AdLoadTimeoutTimer?=null
    /**
     * Taken from the "push_id" extra, or "" when absent, and copied into every userActionAd
     * report.
     */
    private var pushId="";
    /**
     * Adapter index of the episode in play. It is -1 before the first play and after
     * releasePlayer, so the first settled row always differs from it.
     */
    @JvmField var currentPosition: Int = -1 // 当前播放的集数位置
    /**
     * One entry per theaters element, in the same order, so index i here matches theaters[i] and
     * the adapter position.
     */
    val mediaItems = arrayListOf<MediaItemHolder>() // 存储添加的 MediaItem
    /**
     * Holds preloaded contexts keyed by episode id. playCurrentVideo takes the current episode's
     * context out of contexts before giving it to the player.
     */
    private val mediaContextManager = MediaItemManager()//当前播放上下文


    // 定义 RecyclerView 的 OnChildAttachStateChangeListener
    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        // firstAttach is cleared on the first call, so later attaches during recycling leave
        // playback to the scroll listener.
        override fun onChildViewAttachedToWindow(view: View) {
            // 第一个子项附加到窗口时开始播放
            if (firstAttach) {
                firstAttach = false
                // isSlider = false starts playback whenever any row is fully visible, without
                // comparing it to currentPosition.
                playCurrentVideo(isSlider = false)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
        }
    }

    /**
     * Read only inside the callback, which runs after construction, so declaring it after the
     * listener works.
     */
    private var firstAttach = true

    /**
     * Read from the "currentPlayVideo" extra and used only in the title text before the first
     * play. playCurrentVideo then writes the real episode number.
     */
    private var initialEpisode: Int = 1 // 传入的初始集数，默认为1（第一集）

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // IDLE arrives after PagerSnapHelper has finished settling, so the fully visible row
            // is the snapped page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 滑动停止，播放当前视频
                playCurrentVideo(isSlider = true)
            }
        }

    }
    /**
     * Taken from showEcpm when an ad is shown. Reports parse it with toFloat().toInt(), so "123.7"
     * becomes 123.
     */
    private var ecpm: String = "0"
    /**
     * Counts loadRewardAd calls since the last successful load and resets to 0 on load. Background
     * failures retry while it is below 5. Starting from 0, the fifth failed call leaves it at 5
     * and stops, so at most five background attempts run in a row.
     */
    private var adRetryCount: Int = 0


    /**
     * isShow = true means the user is waiting: the ad is shown as soon as it is ready, and a
     * failure shows a toast. isShow = false preloads silently into rewardVideoAd and retries on
     * failure.
     */
    private fun loadRewardAd( isShow : Boolean) {
        // getGroMoreCount here is the count before this attempt is added.
        AnalyticsTracker.trackEvent("um_play_video_get_ad", AnalyticsTracker.newParams().apply {
            put("ad_id", adConfig?.ad_id.toString())
            put("play_video_id", theaterDetail?.id?:0)
            put("isShow", isShow)
            put("getGroMoreCount", adRetryCount)
        })

        printLog("codeId:" + adCodeId, TAG)
        // Incremented before the code id check, so an empty id still uses up an attempt.
        adRetryCount++
        if (adCodeId.isNullOrEmpty()){
            return
        }else{
            userActionAd = ActionUtil.getUserActionAdBean(adConfig)

            val adNative = TTAdSdk.getAdManager().createAdNative(this@ShortVideoActivity2)
            val slot = AdSlot.Builder()
                .setCodeId(adCodeId!!)
                .setAdCount(1)
                .setUserID("rewardTestId")
                .setOrientation(1)
                .setMediaExtra("11111111111111111")
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setExtraObject("key_baidu_appsid", "")
                        .setExtraObject("key_baidu_show_dialog_on_skip", true)
                        .setExtraObject(
                            "key_baidu_use_reward_countdown",
                            false
                        )
                        .setMuted(true)
                        .setVolume(0.7f)
                        .setUseSurfaceView(false)
                        .setBidNotify(true)
                        .setScenarioId("scenarioid")
                        .setRewardName("rewardname")
                        .setRewardAmount(500)
                        .build()
                )
                .build()


            // A load may call back with onRewardVideoAdLoad and then with onRewardVideoCached.
            // When isShow is true, the ad is shown from whichever callback first has a ready ad.
            adNative.loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
                // Per-request flag. onRewardVideoAdLoad sets it only when mediationManager reports
                // ready; otherwise onRewardVideoCached shows the ad later, and the flag stops it
                // from calling showRewardAd a second time.
                private var adShown = false
                override fun onError(code: Int, msg: String?) {
                    adTimer?.cancel()
                    Log.i(TAG, "onError code = $code msg = $msg")
                    if (isShow) {
                        showToast("广告加载失败,请稍后再试")
                    } else {
                        // A foreground failure is not retried, so the user has to ask again.
                        // Background retries call this method again and are bounded by
                        // adRetryCount.
                        if (adRetryCount < 5) {
                            loadRewardAd(isShow = false)
                        }
                    }
                    // user_token is read fresh for each event. A missing user is reported with
                    // user_id 0 and link_id "".
                    val userBean = mmkv().decodeParcelable("user_token", UserBean::class.java)
                    MobclickAgent.onEventObject(a(), "um_play_video_get_ad_error", HashMap<String, Any>().apply {
                        put("userId", userBean?.user_id ?: 0)
                        put("link_id", userBean?.link_id ?: "")
                        put("ad_id", adConfig?.ad_id.toString())
                        put("play_video_id", theaterDetail?.id?:0)
                        put("isShow", isShow)
                        put("getGroMoreCount", adRetryCount)
                    })
                }

                // This overload only logs; the overload that receives the ad stores and shows it.
                override fun onRewardVideoCached() {
                    Log.i(TAG, "onRewardVideoCached")

                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    adTimer?.cancel()
                    Log.i(TAG, "onRewardVideoAdLoad")
                    rewardVideoAd = ad
                    // Reset so the next failure chain gets all five retries; the success event
                    // below therefore reports 0.
                    adRetryCount = 0
                    // showRewardAd finds rewardVideoAd set just above and goes straight to showing
                    // it.
                    if (isShow && ad?.mediationManager?.isReady == true) {
                        adShown = true
                        showRewardAd()
                    }



                    val userBean = mmkv().decodeParcelable("user_token", UserBean::class.java)
                    MobclickAgent.onEventObject(a(), "um_play_video_get_ad_succ", HashMap<String, Any>().apply {
                        put("userId", userBean?.user_id ?: 0)
                        put("link_id", userBean?.link_id ?: "")
                        put("ad_id", adConfig?.ad_id.toString())
                        put("play_video_id", theaterDetail?.id?:0)
                        put("isShow", isShow)
                        put("getGroMoreCount", adRetryCount)
                    })


                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    Log.i(TAG, "onRewardVideoCached")
                    // Replaces the instance stored by onRewardVideoAdLoad with the cached one.
                    rewardVideoAd = ad
                    if (isShow && !adShown) {
                        adShown = true
                        showRewardAd()
                    }

                }
            })
        }

    }

    /**
     * With no ad stored, starts the timeout timer and a foreground load, whose load callback comes
     * back here once the ad is ready. With a stored ad that mediationManager reports ready, it
     * attaches the interaction listener and shows the ad; a stored ad that is not ready is left as
     * it is.
     */
    private fun showRewardAd() {
        if (rewardVideoAd==null){
            Log.i(
                TAG,
                "请先加载广告或等待广告加载完毕后再调用show方法"
            )
            adTimer= AdLoadTimeoutTimer()
            adTimer!!.start()
            loadRewardAd(isShow = true)
        }
        rewardVideoAd?.let {
            // An ad that is not ready is neither shown nor dropped.
            val isReady = it!!.mediationManager.isReady
            if (isReady) {
                it.setRewardAdInteractionListener(object :
                    TTRewardVideoAd.RewardAdInteractionListener {
                    // ecpm must be stored before report2Server runs, because that method compares
                    // it with the user's threshold.
                    override fun onAdShow() {
                        adTimer?.cancel()
                        val manager: MediationBaseManager = it!!.mediationManager

                        val userBean = mmkv().decodeParcelable("user_token", UserBean::class.java)
                        MobclickAgent.onEventObject(a(), "um_play_video_get_ad_show", HashMap<String, Any>().apply {
                            put("userId", userBean?.user_id ?: 0)
                            put("link_id", userBean?.link_id ?: "")
                            put("ad_id", adConfig?.ad_id.toString())
                            put("play_video_id", theaterDetail?.id?:0)
                            put("getGroMoreCount", adRetryCount)
                        })

                        // Falls back to "0" when the mediation layer gives no ecpm for this
                        // showing.
                        val token = it.mediationManager?.showEcpm?.ecpm ?: "0"
                        ecpm = token

                        report2Server()


                        // Show events send exposure=1 with eventType 0; clicks send click=1 with
                        // eventType 1; valid rewards send complete=1 with eventType 2.
                        userActionAd?.exposure=1
                        userActionAd?.complete=0
                        userActionAd?.click=0
                        userActionAd?.eventType =0
                        userActionAd?.push_id=pushId
                        userActionAd?.ecpm=ecpm.toFloat().toInt()
                        userActionAd?.let {
                            // Inside this let, it is userActionAd and not the ad. The result of
                            // d() is what the view model receives.
                            val body = it.d()
                            viewModel.getUserActionAd(body)
                        }
                        Log.i(TAG, "onAdShow")
                    }

                    override fun onAdVideoBarClick() {
                        adTimer?.cancel()

                        val userBean = mmkv().decodeParcelable("user_token", UserBean::class.java)
                        MobclickAgent.onEventObject(a(), "um_play_video_get_ad_click", HashMap<String, Any>().apply {
                            put("userId", userBean?.user_id ?: 0)
                            put("link_id", userBean?.link_id ?: "")
                            put("ad_id", adConfig?.ad_id.toString())
                            put("play_video_id", theaterDetail?.id?:0)
                            put("getGroMoreCount", adRetryCount)
                        })

                        userActionAd?.exposure=0
                        userActionAd?.complete=0
                        userActionAd?.click=1
                        userActionAd?.eventType =1
                        userActionAd?.push_id=pushId
                        userActionAd?.ecpm=ecpm.toFloat().toInt()
                        userActionAd?.let {
                            val body = it.d()
                            viewModel.getUserActionAd(body)
                        }

                        Log.i(TAG, "onAdVideoBarClick")
                    }

                    // Clears the shown ad and starts a background load that refills rewardVideoAd.
                    override fun onAdClose() {
                        adTimer?.cancel()
                        Log.i(TAG, "onAdClose")
                        rewardVideoAd = null

                        val userBean = mmkv().decodeParcelable("user_token", UserBean::class.java)
                        MobclickAgent.onEventObject(a(), "um_play_video_get_ad_close", HashMap<String, Any>().apply {
                            put("userId", userBean?.user_id ?: 0)
                            put("link_id", userBean?.link_id ?: "")
                            put("ad_id", adConfig?.ad_id.toString())
                            put("play_video_id", theaterDetail?.id?:0)
                            put("getGroMoreCount", adRetryCount)
                        })
                        loadRewardAd(isShow = false)
                    }

                    override fun onVideoComplete() {
                        adTimer?.cancel()
                        Log.i(TAG, "onVideoComplete")
                    }

                    override fun onVideoError() {
                        Log.i(TAG, "onVideoError")
                    }

                    // The extras are logged along with the reward details, then the reward event
                    // is tracked; only a valid reward reaches the unlock save and the completion
                    // report.
                    override fun onRewardArrived(
                        isRewardValid: Boolean,
                        rewardType: Int,
                        extraInfo: Bundle?
                    ) {
                        adTimer?.cancel()
                        Log.i(TAG, "onRewardArrived, extra: $extraInfo")
                        val errorCode =
                            extraInfo!!.getInt("reward_extra_key_error_code")
                        val errorMsg =
                            extraInfo.getString("reward_extra_key_error_msg")


                        Log.e(
                            "ShortVideoActivity",
                            """
                            Callback --> rewardVideoAd has onRewardArrived 
                            奖励是否有效：$isRewardValid
                            奖励类型：$rewardType
                            奖励名称：${extraInfo.getString("reward_extra_key_reward_name")}
                            奖励数量：${extraInfo.getInt("reward_extra_key_reward_amount")}
                            建议奖励百分比：${extraInfo.getFloat("reward_extra_key_reward_propose")}
                            "发送奖励失败 code：$errorCode
                            """.trimIndent()
                        )


                        val userBean = mmkv().decodeParcelable("user_token", UserBean::class.java)
                        MobclickAgent.onEventObject(a(), "um_play_video_get_ad_reward", HashMap<String, Any>().apply {
                            put("userId", userBean?.user_id ?: 0)
                            put("link_id", userBean?.link_id ?: "")
                            put("ad_id", adConfig?.ad_id.toString())
                            put("play_video_id", theaterDetail?.id?:0)
                            put("getGroMoreCount", adRetryCount)
                            put("isRewardValid", isRewardValid)
                        })

                        // The new unlock count is getUnlock() + ad_unlock_number: with 10 unlocked
                        // and ad_unlock_number 5, it asks to save 15. The result arrives through
                        // theaterAdResult, observed in observeData.
                        if (isRewardValid) {
                            // This return leaves only this callback; without a detail, neither the
                            // save nor the completion report is sent.
                            if (theaterDetail==null)return
                            viewModel.saveTheaterAd(theaterDetail!!.id,
                                currentItem?.id?:0,
                                theaterDetail!!.getUnlock() + theaterDetail!!.ad_unlock_number)


                            userActionAd?.exposure=0
                            userActionAd?.complete=1
                            userActionAd?.click=0
                            userActionAd?.push_id=pushId
                            userActionAd?.ecpm=ecpm.toFloat().toInt()
                            userActionAd?.eventType =2
                            userActionAd?.let {
                                val body = it.d()
                                viewModel.getUserActionAd(body)
                            }

                        }
                    }

                    override fun onSkippedVideo() {
                        adTimer?.cancel()
                        Log.i(TAG, "onSkippedVideo")
                    }

                    // Left empty; reward handling happens in onRewardArrived.
                    override fun onRewardVerify(
                        rewardVerify: Boolean,
                        rewardAmount: Int,
                        rewardName: String,
                        errorCode: Int,
                        errorMsg: String,
                    ) {
                    }

                })
                it.showRewardVideoAd(this@ShortVideoActivity2)

            }
        }
    }


    /**
     * Picks the fully visible row, swaps the player binding to it if it is a new episode, preloads
     * its neighbours, then plays it or shows the unlock dialog. The header texts are refreshed for
     * currentPosition in every case.
     */
    fun playCurrentVideo(isSlider: Boolean) {

        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // Returns -1 while no row is fully visible, which blocks any switch.
        val lastPosition =
            layoutManager.findLastCompletelyVisibleItemPosition()

        // 滑动时仅在切换到新的集数时处理；首次播放只要求有可见项
        val shouldSwitch = if (isSlider) {
            // With currentPosition 3, settling on row 3 changes nothing, while settling on row 4
            // switches.
            lastPosition >= 0 && currentPosition != lastPosition
        } else {
            lastPosition >= 0
        }

        if (shouldSwitch) {
            // 移除上一个 Holder 与播放器的绑定
            currentHolder?.let {
                it.coverView.visibility = View.VISIBLE
                it.playerView.playerRenderHandler.removePlayerRenderListener(it.renderListener)
                it.playerView.playerControlHandler.stop()
                it.seekBar.setPlayerControlHandler(null)
                it.playButton.setPlayerControlHandler(null)
                it.fullScreenClick.setPlayerControlHandler(null)
                it.videoContainer.removeView(it.playerView)
            }

            // 更新当前播放位置
            currentPosition = lastPosition
            // Stores the adapter index for now; if the episode is playable, it is replaced below
            // by the episode's num and saved.
            theaterDetail?.currentPlayVideo = lastPosition
            // 获取当前 Holder
            val view = binding.recyclerView.findViewWithTag<View>(currentPosition)
            var item: QMediaItemContext? = null
            if (view != null) {
                val holder = binding.recyclerView.getChildViewHolder(view)
                currentHolder = holder as ShortVideoHolder
                // 预加载前一集和后两集
                var state = ""
                // This range holds one index, the previous episode. At position 0 it is -1:
                // getOrNull returns null, so nothing starts.
                for (i in currentPosition - 1..currentPosition - 1) {
                    if (mediaItems.size > i) {
                        mediaItems.getOrNull(i)?.let { item ->
                            printLog("第${item.position}集", "updateMediaItemContext")
                            mediaContextManager.startItem(
                                item.id,
                                item.mediaModel,
                                QLogLevel.LOG_VERBOSE,
                                getExternalFilesDir(null)?.path ?: ""
                            )

                        }
                    }
                }
                // At position 4 this starts contexts for 5 and 6. The size check skips indices
                // past the end.
                for (i in currentPosition + 1..currentPosition + 2) {
                    if (mediaItems.size > i) {
                        mediaItems.getOrNull(i)?.let { item ->
                            Log.e("updateMediaItemContext2", "第${item.position}集")
                            mediaContextManager.startItem(
                                item.id,
                                item.mediaModel,
                                QLogLevel.LOG_VERBOSE,
                                getExternalFilesDir(null)?.path ?: ""
                            )
                        }
                    }
                }


                // 取出并移除当前集数预加载的 MediaItemContext
                val currentId = mediaItems.getOrNull(currentPosition)?.id ?: 0
                // Null when no context was preloaded under this id, as on the very first play;
                // playback then starts from the media model at 0L. Once removed here, the context
                // is only found again if this episode is later preloaded as a neighbour.
                item = mediaContextManager.contexts[currentId]
                mediaContextManager.contexts.remove(currentId)
                // The state is only logged.
                state = item?.playMediaControlHandler?.currentState?.value?.toString() ?: ""
                Log.d("MediaItemContextManager", state)

            }

            // 检查是否可以播放当前集数
            if (currentPosition < (theaterDetail?.getUnlock() ?: 0)) {
                // 绑定 SeekBar 和 PlayControlView 到当前 PlayerView
                currentHolder?.let { holder ->
                    holder.mediaItem?.let { mediaItem ->

                        // 设置 PlayerView 的布局参数
                        val layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }

                        // 将当前的 PlayerView 添加到 videoContainer（如果尚未添加）
                        if (holder.playerView.parent == null) {
                            holder.videoContainer.addView(holder.playerView, layoutParams)
                        }
                        // 绑定 SeekBar 和 PlayControlView 到当前 PlayerView
                        holder.seekBar.setPlayerControlHandler(holder.playerView.playerControlHandler)
                        holder.playButton.setPlayerControlHandler(holder.playerView.playerControlHandler)
                        holder.fullScreenClick.setPlayerControlHandler(holder.playerView.playerControlHandler)

                        // 添加渲染监听器
                        holder.playerView.playerRenderHandler.addPlayerRenderListener(holder.renderListener)
                        // 开始播放当前集数
                        if (item != null) {
                            // Uses the preloaded context when one exists; otherwise plays the
                            // media model from position 0.
                            holder.playerView.playerControlHandler.playMediaItem(item)
                        } else {
                            holder.playerView.playerControlHandler.playMediaModel(
                                mediaItem.mediaModel,
                                0L
                            )
                        }
                    }
                }
                val pos = theaterDetail?.theaters?.get(currentPosition)
                pos?.apply {
                    // Persists the episode number, not the index, as the last played episode.
                    theaterDetail?.currentPlayVideo = num
                    theaterDetail?.saveTheaterDetail()
                }
                // Reports the episode as started with complete = 0; playerStateListener sends
                // complete = 1 when it finishes.
                val theaterAction = ActionUtil.getTheaterAction(theaterDetail)
                theaterAction?.complete = 0
                viewModel.getUserActionTheater(theaterAction.d())
            } else {
                showUnlockDialog()
            }
        }
        // getOrNull keeps the header unchanged while currentPosition is -1 or out of range.
        val detailBean = theaterDetail?.theaters?.getOrNull(currentPosition)
        if (detailBean != null) {
            currentItem = detailBean
            binding.subtitleText.text = theaterDetail?.title
            // The status reads 已完结 when is_over is 2 and 更新中 for any other value.
            binding.titleText.text =
                "第${detailBean?.num}集 | ${if (theaterDetail?.is_over == 2) "已完结" else "更新中"}"
            binding.countText.text = "${theaterDetail?.title} . 共${theaterDetail?.total}集"

        }
    }


    // 定义视频渲染监听器

    class FirstFrameListener : QIPlayerRenderListener{
        /**
         * Does nothing with the start value; one instance is registered on the activity's player
         * view and another on each bound row.
         */
        override fun onFirstFrameRendered(start: Long) {
        }
    }


    override fun initView() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Drama id from "data", defaulting to 0; it drives the detail request and the
        // collected-list check.
        val index = intent.extras?.getInt("data") ?: 0
        pushId = intent.extras?.getString("push_id")?:""
        initialEpisode = intent.extras?.getInt("currentPlayVideo", 1) ?: 1

        // The detail arrives through theaterParentDetail in observeData.
        viewModel.loadTheaterParentDetail(index)
        viewModel.readLocal()
        // First entry of getAd(2) from the stored "ad_config". If anything along the chain is
        // missing, adCodeId is null and every load returns early.
        adConfig = mmkv().decodeParcelable("ad_config", AdConfigBigBean::class.java)?.getAd(2)?.get(0)
        adCodeId=adConfig?.ad_id
        // Background preload so an ad may already be waiting when an episode is locked.
        loadRewardAd(false)
        val list = collectBean()
        // Marks the cover button selected when this drama's id is in the collected list.
        list?.list?.forEach {
            if (it.id == index) {
                binding.coverImage.isSelected = true
            }
        }


        val userBean = mmkv().decodeParcelable("user_token", UserBean::class.java)
        MobclickAgent.onEventObject(a(), "paly_video", HashMap<String, Any>().apply {
            put("userId", userBean?.user_id ?: 0)
            put("link_id", userBean?.link_id ?: "")
            put("ad_id", adConfig?.ad_id.toString())
            put("play_video_id", index)

        })

        binding.coverImage.setOnClickListener(MeLoginClickListener(this, 0))
        binding.topImage.setOnClickListener(ShortVideo2BackListener(this))
        binding.controlLayout.setOnClickListener(ShortVideoAdClickListener(this, 1))
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // 配置 RecyclerView 使用 PagerSnapHelper
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)


        // observeData builds the adapter with playerView!!, so this must run before the detail is
        // delivered.
        playerView = QSurfacePlayerView(this)
        playerView?.playerControlHandler?.init(this)
        playerView?.playerControlHandler?.addPlayerStateChangeListener(playerStateListener)
        playerView?.playerRenderHandler?.addPlayerRenderListener(renderListener)
        playerView?.playerRenderHandler?.setRenderRatio(QPlayerSetting.QPlayerRenderRatio.QPLAYER_RATIO_SETTING_FULL_SCREEN)
        playerView?.playerControlHandler?.setDecodeType(QPlayerSetting.QPlayerDecoder.QPLAYER_DECODER_SETTING_AUTO)
        playerView?.playerControlHandler?.setLogLevel(QLogLevel.LOG_INFO)
    }

    // 播放完成时上报并滑到下一集
    private val playerStateListener = QIPlayerStateChangeListener { state ->
        if (state == QPlayerState.COMPLETED) {
            // A failure while building or sending the report is swallowed, so the auto-advance
            // below still runs.
            try {
                val theaterAction = ActionUtil.getTheaterAction(theaterDetail)
                theaterAction?.complete = 1
                viewModel.getUserActionTheater(theaterAction.d())
            } catch (e: Exception) {
            }

            // When this scroll comes to rest, the scroll listener calls playCurrentVideo for the
            // next row, which plays or opens the dialog.
            binding.recyclerView.smoothScrollToPosition(currentPosition + 1)
        }
    }

    /**
     * Initialized at construction, like playerStateListener, so both exist before initView
     * registers them.
     */
    private val renderListener: FirstFrameListener = FirstFrameListener()


    /**
     * Pauses the activity's player view if it is playing, replaces any open dialog, and shows a
     * new one whose action starts a foreground ad load.
     */
    fun showUnlockDialog(){
        val playerState = playerView?.playerControlHandler?.currentPlayerState
        if (QPlayerState.PLAYING == playerState) {
            playerView?.playerControlHandler?.pauseRender()
        }
        // Dismissing first keeps two unlock dialogs from stacking.
        if (unlockDialog!=null&&unlockDialog!!.isShowing){
            unlockDialog?.dismiss()
        }


        unlockDialog = PromptDialog(this@ShortVideoActivity2, theaterDetail) {
            loadRewardAd(isShow = true)
        }
        unlockDialog?.show()

        // The listener is set after show, on the new instance only.
        unlockDialog?.setOnDismissListener( ShortVideo2DismissListener(this))
    }

    override fun onLoadStatus(it: LoadStatus) {
        // Only errors from the detail request are passed to c(); other request codes are ignored.
        when(it.requestCode){
            "theater_parent/detail"->{
                c(it.errMessage)
            }
        }

    }

    override fun observeData() {
        viewModel.theaterParentDetail.observe(this) {
            // Every emission rebuilds the list from scratch: the detail is saved, releasePlayer
            // resets state, and the holders are rebuilt.
            theaterDetail = it
            theaterDetail?.saveTheaterDetail()
            releasePlayer()
            mediaItems.clear()

            // 初始化 MediaItems, 使用从Intent获取的初始集数
            theaterDetail?.apply {
                title?.let { title ->
                    binding.subtitleText.text = title
                }

                binding.titleText.text =
                    "第${initialEpisode}集 | ${if (is_over == 2) "已完结" else "更新中"} "

                binding.countText.text = "${title} . 共${this.total}集"

                // Each episode gets a holder with its id, a single audio-and-video URL element,
                // its cover and its num.
                theaters?.forEach { item ->
                    mediaItems.add(
                        MediaItemHolder(
                            item.id,
                            QMediaModelBuilder().apply {
                                addElement("", QURLType.QAUDIO_AND_VIDEO, 0, item.son_video_url, true)
                            }.build(false),
                            item.son_cover_url,
                            item.num
                        )
                    )
                }
            }

            // Each emission creates a new adapter and adds the attach and scroll listeners again.
            adapter = ShortVideoListAdapter(mediaItems, playerView!!)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addOnChildAttachStateChangeListener(childAttachListener)
            binding.recyclerView.addOnScrollListener(scrollListener)
        }
        // Handles the result of saveTheaterAd after a valid reward.
        viewModel.theaterAdResult.observe(this, PlayerLoginRecommendObserver(this, 5))
    }


    /**
     * Counts shown ads whose ecpm beats the user's threshold and reports once when the count
     * reaches ad_pull_num. With ad_pull_num 3 and threshold 2 (compared as 200), three shows at
     * ecpm 250 store 1, then 2, and the third reports. The "is_report_config" flag is then set
     * false, which stops later reports.
     */
    private fun report2Server() {
        val ecpmReportBean =
            mmkv().decodeParcelable("user_token", UserBean::class.java)
        val ecpmReportLimit = ecpmReportBean?.ad_pull_num ?: 0
        val compareLimit = ecpmReportBean?.ecpm ?: 0


        // An ad_pull_num of 0, or no stored user, turns the check off.
        if (ecpmReportLimit > 0) {
            if (ecpm.toFloat().toInt() > (compareLimit * 100)) {
                val ecpmReport = mmkv().decodeBool("is_report_config", true)
                if (ecpmReport) {
                    val limit = mmkv().decodeInt("report/game_addiction", 0) + 1
                    // On the reporting call the counter is not written; the flag stops further
                    // counting.
                    if (limit >= ecpmReportLimit) {

                        val deviceId = DeviceUtils.getUniqueDeviceId()
                        viewModel.reportGameAddiction(
                            deviceId, ecpmReportBean?.link_id, ecpmReportBean?.user_id?.toString() ?: "0"
                        )
                        mmkv().encode(
                            "is_report_config", false
                        )
                    } else {
                        mmkv().encode("report/game_addiction", limit)
                    }
                }
            }
        }
    }

    /**
     * Pauses rendering and saves both local lists as JSON, but only when the local list exists and
     * is non-empty.
     */
    override fun onPause()  {
        logVerbose("onPause", "VideoActivity")
        super.onPause()
        playerView?.playerControlHandler?.pauseRender()
        val localBean = readBean()
        val collect = collectBean()
        if (localBean == null || localBean!!.list.isEmpty()) {
        } else {
            viewModel.saveLocal(Gson().toJson(collect), Gson().toJson(localBean))

        }
    }

    /**
     * The timer is cancelled and the preloaded contexts and the player are released before
     * super.onDestroy.
     */
    override fun onDestroy() {
        adTimer?.cancel()
        mediaContextManager.stopAll()
        playerView?.playerControlHandler?.release()
        super.onDestroy()
    }

    /**
     * Clears the episode list, resets currentPosition to -1 and blanks the header texts. The
     * player view itself is not touched.
     */
    private fun releasePlayer() {
        mediaItems.clear()
        currentPosition = -1
        binding.subtitleText.text = " "

        binding.countText.text = " "
        // 通知 Adapter 数据已更新
        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun isFullScreen(): Boolean {
        return false
    }
}
