/*
 * Routes LiveData updates to player widgets, the list screen, the splash screen and the second
 * short-video screen, choosing the branch by the selector given at construction. Each branch casts
 * the target and the value to its own types, so a mismatched pairing throws ClassCastException on
 * delivery. The splash branch (selector 5) caches the ad config and starts observing two startup
 * requests. It then either requests a splash ad guarded by a timeout timer or leaves the splash
 * screen. Any selector other than 0 to 5 is handled as the short-video playlist case.
 */
package app.observer

import androidx.lifecycle.Observer
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.data.response.AdConfigBigBean
import com.jz.jzdj.data.response.ApiPagerResponse
import com.jz.jzdj.data.response.TheaterDetailBean
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.data.response.action.ActionUtil
import com.jz.jzdj.qiniu.widget.PlayerBiteRateTextWidget
import com.jz.jzdj.qiniu.widget.PlayerDownloadTextWidget
import com.jz.jzdj.qiniu.widget.PlayerPlayWidget
import com.jz.jzdj.qiniu.widget.PlayerSeekWidget
import com.jz.jzdj.ui.activity.ListActivity
import com.jz.jzdj.ui.activity.MainActivity
import com.jz.jzdj.ui.activity.SplashActivity
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import com.qiniu.qmedia.component.player.QMediaModelBuilder
import com.qiniu.qmedia.component.player.QPlayerState
import com.qiniu.qmedia.component.player.QURLType
import ext.loadListData
import me.hgj.mvvmhelper.ext.e
import app.callbacks.SplashAdLoadListener
import app.callbacks.SplashTimeoutTimer
import splash.StartupCheckObserver
import splash.StartupReportObserver
import app.header.UiRunnable
import app.startup.InitTaskFactory.Companion.showToast as showMessage
import video.VideoItem

// Dispatches a LiveData change to the target chosen by [selector].
class PageEventObserver(
    val target: Any?,
    val selector: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (selector) {
            0 -> (target as PlayerBiteRateTextWidget).bitRateObserver.onChanged(t as Long)
            1 -> (target as PlayerDownloadTextWidget).downloadObserver.onChanged(t as Long)
            2 -> (target as PlayerPlayWidget).playStateObserver.onChanged(t as QPlayerState)
            3 -> PlayerSeekWidget.onPositionChanged(target as PlayerSeekWidget, t as Long?)
            4 -> {
                val activity = target as ListActivity
                val response = t as ApiPagerResponse<*>
                loadListData(activity.testAdapter, response, activity.mBind.refreshLayout)
            }
            5 -> {
                val activity = target as SplashActivity
                val bean = t as AdConfigBigBean
                val list = bean.list
                // A null list falls through to the success path. Only a list that is present but
                // empty shows the message and stops, which leaves the cache, the observers and the
                // navigation untouched.
                if (list != null && list.size == 0) {
                    showMessage("\u521d\u59cb\u5316\u5931\u8d25")
                } else {
                    // The old entry is removed before the new bean is written, and the cached home
                    // list is cleared before the home list is requested again below.
                    mmkv.removeValueForKey("ad_config")
                    mmkv.encode("ad_config", bean)
                    mmkv.remove("home/list")
                    activity.n().getHomeList()?.observe(activity, StartupReportObserver.INSTANCE)
                    activity.n().classList()?.observe(activity, StartupCheckObserver.INSTANCE)
                    val user = mmkv.decodeParcelable("user_token", UserBean::class.java)
                    val adList = bean.getAd(3)
                    // Only the first configured ad is used. A null or empty list leaves splashAdId
                    // null, which sends control to the else branch.
                    val adBean = if (adList.isNullOrEmpty()) null else adList[0]
                    activity.splashAdId = adBean?.ad_id
                    // A missing user counts as 0. For example, no stored user plus a non-empty ad
                    // id shows the ad, while theater_parent_id 5 skips it.
                    val theaterParentId = user?.theater_parent_id ?: 0
                    // Only show the splash ad when an ad id is configured and the user has no parent theater.
                    if (!activity.splashAdId.isNullOrEmpty() && theaterParentId <= 0) {
                        // The timer starts before the ad request and is stored on the activity,
                        // where the else branch reads it to cancel it.
                        val timer = SplashTimeoutTimer(activity)
                        activity.countDownTimer = timer
                        timer.start()
                        activity.adBean = ActionUtil.getUserActionAdBean(adBean)
                        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(
                            AdSlot.Builder().setCodeId(activity.splashAdId)
                                .setImageAcceptedSize(
                                    activity.applicationContext.resources.displayMetrics.widthPixels,
                                    activity.applicationContext.resources.displayMetrics.heightPixels
                                )
                                .setAdCount(1).build(),
                            SplashAdLoadListener(activity)
                        )
                    } else {
                        // Cancels any timer already stored on the activity before the splash
                        // screen finishes.
                        activity.countDownTimer?.cancel()
                        activity.finish()
                        e(MainActivity::class.java)
                    }
                }
            }
            else -> {
                val activity = target as ShortVideoActivity2
                val bean = t as TheaterDetailBean?
                activity.theaterDetail = bean
                val theaters = bean?.theaters
                if (theaters != null) {
                    for (item in theaters) {
                        val builder = QMediaModelBuilder()
                        builder.addElement("", QURLType.QAUDIO_AND_VIDEO, 0, item.son_video_url, true)
                        // The id is the URL's hash code, so items sharing a URL get the same id.
                        val videoItem = VideoItem(
                            item.son_video_url.hashCode(), builder.build(false),
                            item.son_cover_url, item.num
                        )
                        activity.mediaItems.add(videoItem)
                    }
                }
                // This runs after all items are appended, using UiRunnable selector 2 where the
                // other observer's short-video branch uses 1.
                activity.runOnUiThread(UiRunnable(activity, 2))
            }
        }
    }

}
