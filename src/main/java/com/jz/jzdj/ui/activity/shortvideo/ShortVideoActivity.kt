/*
 * Shows a vertical, page-snapping list of episodes for one theater, where each item carries its
 * own player, and switches playback as the user settles on a page. initView loads the theater
 * detail and local records, reads the ad config and collect state, and sets up the RecyclerView.
 * updateCurrentVideo is reached from the scroll and first-attach listeners. It pauses the previous
 * player and resumes the new one only when its position is below the unlock count; otherwise it
 * opens the unlock dialog. It also preloads neighbouring episodes through the media cache.
 * onDestroy stops the cache and releases the players it tracked, and onPause saves the records.
 */
package com.jz.jzdj.ui.activity.shortvideo

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdLoader
import dialogs.PromptDialog
import app.player.PlayerManager
import app.shortvideo.MediaItemHolder
import app.shortvideo.MediaItemManager
import app.shortvideo.ShortVideoActionListener
import app.shortvideo.ShortVideoAdClickListener
import app.shortvideo.ShortVideoDismissListener
import app.observer.ActivityEventObserver
import app.observer.PlayerShortVideoObserver
import state.LoadStatus
import app.ui.list.DispatchClickListener
import app.startup.InitTaskFactory
import reward.RewardAdSession
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jz.jzdj.R
import com.jz.jzdj.app.base.BaseActivity
import com.jz.jzdj.app.ext.collectRecords
import com.jz.jzdj.app.ext.kv
import com.jz.jzdj.app.ext.readRecords
import com.jz.jzdj.app.ext.saveTheaterDetail
import com.jz.jzdj.data.response.AdConfigBean
import com.jz.jzdj.data.response.AdConfigBigBean
import com.jz.jzdj.data.response.TheaterDetailBean
import com.jz.jzdj.data.response.TheaterDetailItemBean
import com.jz.jzdj.data.response.action.UserActionAdBean
import com.jz.jzdj.databinding.ActivityShortVideoBinding
import com.jz.jzdj.ui.viewmodel.TheaterDetailViewModel
import com.qiniu.qmedia.component.player.QLogLevel
import com.qiniu.qmedia.ui.QSurfacePlayerView
import me.hgj.mvvmhelper.ext.a_2

@SuppressLint("SetTextI18n")
class ShortVideoActivity : BaseActivity<TheaterDetailViewModel, ActivityShortVideoBinding>() {

    companion object {
        const val initialIndex = 0
    }

    lateinit var mShortVideoListAdapter: ShortVideoAdapter
    /**
     * Holder whose player was last made current; updateCurrentVideo pauses its render before
     * switching and then replaces it.
     */
    private var currentHolder: BaseViewHolder? = null

    @JvmField var theaterDetail: TheaterDetailBean? = null
    var currentItem: TheaterDetailItemBean? = null

    @JvmField var adNative: TTAdNative? = null
    var rewardVideoAd: TTRewardVideoAd? = null
    var rewardAdSession: RewardAdSession? = null
    private var adLoader: AdLoader? = null
    var rewardPending: Boolean = false
    var unlockCount: Int = 0
    var pendingIndex: Int = 0
    @JvmField var adConfig: AdConfigBean? = null
    @JvmField var userActionAd: UserActionAdBean? = null
    @JvmField var unlockDialog: PromptDialog? = null


    private var playerManager: PlayerManager? = null
    /**
     * Layout position of the page last handled; starting at -1 means the first valid position
     * always counts as a change.
     */
    private var lastVisiblePosition = -1
    /**
     * Episode media holders indexed by list position; updateCurrentVideo reads the neighbours of
     * the current position from here to preload them.
     */
    val mediaItems = ArrayList<MediaItemHolder>()
    private val mediaCache = MediaItemManager()
    /**
     * Cleared by the first child attach, so only that attach triggers updateCurrentVideo.
     */
    private var isFirstAttach = true
    /**
     * Every player that became current is appended here so onDestroy can release it; a page
     * visited twice is appended twice.
     */
    private var playerViews = ArrayList<QSurfacePlayerView>()

    override fun isSwipeEnabled(): Boolean = false

    override fun initView() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The int extra "data", 0 when absent, is the theater id used both for the detail request
        // and for the collect check below.
        val data = intent.extras?.getInt("data") ?: 0
        val currentPlayVideo = intent.extras?.getInt("currentPlayVideo")

        mViewModel.loadTheaterParentDetail(data)
        // 读取本地
        mViewModel.readLocal()

        // adConfig stays null when nothing is stored under "ad_config" or getAd(2) returns null;
        // otherwise it takes the first entry.
        adConfig = kv().decodeParcelable("ad_config",AdConfigBigBean::class.java)?.getAd(2)?.get(0)

        // The cover image starts selected when any collected record has the same id as this
        // theater.
        collectRecords()?.let { collectBean ->
            collectBean.list?.forEach { collectBeanItem ->
                if(collectBeanItem.id == data){
                     binding.coverImage.isSelected = true
                }
            }
        }

        adNative = TTAdSdk.getAdManager().createAdNative(applicationContext)

        playerManager = PlayerManager()
        binding.coverImage.setOnClickListener(ShortVideoActionListener(this, 0))
        binding.controlLayout.setOnClickListener(
            DispatchClickListener(this, 1)
        )

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // The snap helper settles each fling on a single item, which lets updateCurrentVideo treat
        // the completely visible item as the current episode.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
    }


    override fun createObserver() {
        mViewModel.theaterParentDetail.observe(this, ActivityEventObserver(this, 4))
        mViewModel.theaterAdResult.observe(this, PlayerShortVideoObserver(this, 4))
    }

    override fun handleLoadStatus(state: LoadStatus) {
        // Only the "theater_parent/detail" request passes its error message to a_2.c; other
        // request codes are ignored here.
        if(state.requestCode == "theater_parent/detail"){
            a_2.c(this, state.errMessage)
        }
    }


    /**
     * Calls updateCurrentVideo only once a scroll comes to rest, so pages passed mid-fling are
     * never switched to.
     */
    val mOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateCurrentVideo()
            }
        }
    }

    /**
     * Covers the first page, which appears without any scroll: the first child attach calls
     * updateCurrentVideo once, and later attaches do nothing.
     */
    val mOnChildAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            if (isFirstAttach) {
                isFirstAttach = false
                updateCurrentVideo()
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
        }
    }

    // 切换到当前完整可见的视频
    fun updateCurrentVideo() {
        // findLastCompletelyVisibleItemPosition returns -1 when no item is fully shown, for
        // example during a partial scroll, and the guard below then skips the switch.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition =
            layoutManager.findFirstCompletelyVisibleItemPosition() // 可见的第一个
        val visibleItemPosition =
            layoutManager.findLastCompletelyVisibleItemPosition() //可见的最后一个
        val currentPos = layoutManager.findFirstVisibleItemPosition() // 可见的当前位置

        // The switch runs only when a fully visible item exists and differs from the last handled
        // one, so settling again on the same page does not restart it; the header update at the
        // end still runs.
        if (visibleItemPosition >= 0 && lastVisiblePosition != visibleItemPosition) {
            lastVisiblePosition = visibleItemPosition
            Log.e(
                "changeVideo",
                "firstPos" + firstVisibleItemPosition + "visibleItemPosition" + visibleItemPosition
            )

            // The previous item's player stops rendering before the new one takes over; it is
            // released in onDestroy so a cached holder can be shown again.
            val currentPlayerView = currentHolder?.getView<QSurfacePlayerView>(R.id.player)
            currentPlayerView?.getPlayerControlHandler()?.pauseRender()
            // The new page's player is paused, then registered with playerManager, before the
            // unlock check decides whether it may render.
            val viewHolder =
                binding.recyclerView.findViewHolderForLayoutPosition(lastVisiblePosition)
            val holder = viewHolder as BaseViewHolder
            val player = holder.getView<QSurfacePlayerView>(R.id.player)
            player.getPlayerControlHandler()?.pauseRender()
            playerManager?.addPlayer(player.getPlayerControlHandler());
            // With getUnlock() at 3, positions 0 to 2 resume rendering and save their episode
            // number as currentPlayVideo, while position 3 opens the unlock dialog. With no detail
            // loaded the limit is 0, so every page opens the dialog.
            if (lastVisiblePosition < (theaterDetail?.getUnlock() ?: 0)) {
                player.getPlayerControlHandler()?.resumeRender()
                val currentPlayVideo =
                    theaterDetail?.theaters?.get(lastVisiblePosition)
                if (currentPlayVideo != null) {
                    theaterDetail?.currentPlayVideo = currentPlayVideo.num
                    saveTheaterDetail(theaterDetail)
                }
            } else {
                showUnlockDialog()
            }

            // currentHolder is updated only after the unlock check, so showUnlockDialog still
            // pauses the previous page's player.
            currentHolder = holder
            playerViews.add(player)

            // 预加载前一集
            (lastVisiblePosition - 1..lastVisiblePosition - 1).forEach { index ->
                mediaItems.getOrNull(index)?.let {
                    // The backward range holds only one index; getOrNull returns null for index
                    // -1, so nothing is preloaded before the first episode.
                    Log.e(
                        "updateMediaItemContext",
                        "${
                            it?.let {
                                "第${it.position}集"
                            } ?: ""
                        }"
                    )
                    // startItem receives the item id, its media model, verbose logging and the
                    // app's external files path, or an empty string when that path is unavailable.
                    it?.let { it1 ->
                        mediaCache.startItem(
                            it1.id,
                            it1.mediaModel,
                            QLogLevel.LOG_VERBOSE,
                            this@ShortVideoActivity.getExternalFilesDir(null)?.path ?: ""
                        )
                    }
                }
            }

            // 预加载后面 3 集
            (lastVisiblePosition + 1..lastVisiblePosition + 3).forEach { index ->
                mediaItems.getOrNull(index)?.let {
                    // At position 5 this loop starts items 6, 7 and 8, so together with the
                    // backward loop up to four neighbours are caching; indexes past the end of
                    // mediaItems are skipped.
                    Log.e(
                        "updateMediaItemContext2",
                        "${
                            it?.let {
                                "第${it.position}集"
                            } ?: ""
                        }"
                    )
                    it?.let { it1 ->
                        mediaCache.startItem(
                            it1.id,
                            it1.mediaModel,
                            QLogLevel.LOG_VERBOSE,
                            this@ShortVideoActivity.getExternalFilesDir(null)?.path ?: ""
                        )
                    }
                }
            }
        }
        // The header text is refreshed on every call from the episode at lastVisiblePosition; with
        // no detail or no episode there, the labels keep their old text.
        theaterDetail?.let { detail ->
            detail.theaters?.getOrNull(lastVisiblePosition)?.let {
                this@ShortVideoActivity.currentItem = it
                binding.subtitleText.text = theaterDetail?.title
                // An is_over value of 2 shows the finished label, and any other value shows the
                // ongoing label.
                binding.titleText.text =
                    "第${it.num}集 | ${if (theaterDetail?.is_over == 2) "已完结" else "更新中"}"
                binding.countText.text = "${theaterDetail?.title} . 共${theaterDetail?.total}集"
            }
        }
    }

    /**
     * Pauses the current player and dismisses any dialog still showing, so only one dialog is
     * open, then builds a fresh PromptDialog on the current detail; the dismiss listener is
     * attached after show.
     */
    private fun showUnlockDialog() {
        val currentPlayerView = currentHolder?.getView<QSurfacePlayerView>(R.id.player)
        currentPlayerView?.getPlayerControlHandler()?.pauseRender()
        if (unlockDialog != null) {
            if (unlockDialog?.isShowing == true) {
                unlockDialog?.dismiss()
            }
        }
        unlockDialog = PromptDialog(
            this,
            theaterDetail,
            ShortVideoAdClickListener(this, 0)
        )
        unlockDialog?.show()
        unlockDialog?.setOnDismissListener(ShortVideoDismissListener(this))
    }

    /** The reward ad closed: it was shown once, so the next unlock loads a new one. */
    fun onRewardVideoAdDidClose() {
        rewardVideoAd = null
    }


    /**
     * Cache work stops first; then each tracked player, and each adapter position that still holds
     * a laid-out view, has its control handler released.
     */
    override fun onDestroy() {
        mediaCache.stopAll()
        playerViews.forEach {
            it.getPlayerControlHandler()?.release()
        }
        // Positions without a laid-out holder yield null and are only logged.
        mShortVideoListAdapter.data?.forEachIndexed { index, mediaItemHolder ->
            (mShortVideoListAdapter.recyclerView?.findViewHolderForLayoutPosition(index) as BaseViewHolder?)
                ?.getViewOrNull<View>(R.id.player)?.let {
                    (it as QSurfacePlayerView).getPlayerControlHandler()?.release()
                    Log.e("onDestroy", "onDestroy release")
                }
                ?: run {
                    Log.e("onDestroy", "onDestroy release null")
                }
        }
        super.onDestroy()
    }

    /**
     * After super.onPause, the collect and read records are saved together as JSON, but only when
     * read records exist and their list is not empty.
     */
    override fun onPause() {
        InitTaskFactory.logVerbose("onPause","VideoActivity")
        super.onPause()
        //  视频退出 上报
        val readBean = readRecords()
        val collectBean = collectRecords()
        if(readBean != null && readBean.list.isNotEmpty()){
            mViewModel.saveLocal(Gson().toJson(collectBean),Gson().toJson(readBean))
        }
    }

}
