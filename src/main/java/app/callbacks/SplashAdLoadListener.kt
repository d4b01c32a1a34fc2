/*
 * Receives the result of loading a splash ad and decides what the splash screen does next. A load
 * error goes straight to the main screen. A loaded ad is stored on the activity, gets the three
 * nested listeners attached and has its view put in the activity's container. Both paths first
 * cancel the activity's countdown timer. The interaction listener reports shows and clicks through
 * the activity's adBean and leaves the splash on skip or time over. The other two listeners resize
 * the container and end the click-eye animation.
 */
package app.callbacks

import android.app.Activity
import android.util.Log
import android.view.View
import com.bytedance.sdk.openadsdk.ISplashCardListener
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.jz.jzdj.app.ext.storage
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.ui.activity.SplashActivity
import com.jz.jzdj.ui.viewmodel.SplashViewModel
import com.umeng.analytics.MobclickAgent
import me.hgj.mvvmhelper.base.a
import me.hgj.mvvmhelper.ext.d

/**
 * 开屏广告加载回调
 */
class SplashAdLoadListener(
    private val activity: SplashActivity,
) : TTAdNative.SplashAdListener {
    override fun onError(
        code: Int,
        msg: String?,
    ) {
        // Stopping the countdown keeps it from also ending the splash after this error path has
        // done so.
        activity.countDownTimer?.cancel()
        Log.i("GroMore_Info", "onError code = $code msg = $msg")
        SplashActivity.skipToMain(activity)
    }

    override fun onSplashAdLoad(ad: TTSplashAd?) {
        activity.countDownTimer?.cancel()
        Log.i("GroMore_Info", "onSplashAdLoad")
        activity.splashAd = ad
        // A null ad still overwrites the activity's splashAd, but no listener or view is set up.
        ad?.apply {
            this.setSplashInteractionListener(SplashInteractionListener(activity))
            this.setSplashClickEyeListener(SplashClickEyeListener(this, activity))
            this.setSplashCardListener(SplashCardListener(this, activity))
            Log.i("GroMore_Info", "onAdTimeOver")
            val view = this.splashView
            if (view != null) {
                // The view is added only when the SDK returns one; otherwise the container stays
                // empty.
                activity.y().container.addView(view)
            }
        }
    }

    /**
     * Only logs. The activity's countdown timer is not cancelled here, so it can still end the
     * splash.
     */
    override fun onTimeout() {
        Log.i("GroMore_Info", "onTimeout")
    }

    // 开屏广告交互监听器
    class SplashInteractionListener(
        private val activity: SplashActivity,
    ) : TTSplashAd.AdInteractionListener {
        override fun onAdClicked(
            view: View?,
            type: Int,
        ) {
            Log.i("GroMore_Info", "onAdClicked")
            // A click is reported as exposure 0, complete 0, click 1 and event type 1. Every write
            // is a null-checked call, so with no adBean nothing is sent.
            activity.adBean?.exposure = 0
            activity.adBean?.complete = 0
            activity.adBean?.click = 1
            activity.adBean?.eventType = 1
            activity.adBean?.let {
                (activity.n() as SplashViewModel).getUserActionAd(it.d())
            }
        }

        override fun onAdShow(
            view: View?,
            type: Int,
        ) {
            Log.i("GroMore_Info", "onAdShow")
            // The show is also logged as an analytics event with the stored user's id and link id.
            // These fall back to 0 and an empty string when no user is stored.
            val bean: UserBean? =
                storage.decodeParcelable("user_token", UserBean::class.java)
            val map = hashMapOf<String, Any>()
            map["userId"] = bean?.user_id ?: 0
            map["link_id"] = bean?.link_id ?: ""
            MobclickAgent.onEventObject(a(), "um_splash_ad_show", map)

            // A show is reported as exposure 1, complete 0, click 0 and event type 0.
            activity.adBean?.exposure = 1
            activity.adBean?.complete = 0
            activity.adBean?.click = 0
            activity.adBean?.eventType = 0
            activity.adBean?.let {
                (activity.n() as SplashViewModel).getUserActionAd(it.d())
            }
        }

        /**
         * Skip and time over both leave the splash through the same call.
         */
        override fun onAdSkip() {
            Log.i("GroMore_Info", "onAdSkip")
            SplashActivity.skipToMain(activity)
        }

        override fun onAdTimeOver() {
            Log.i("GroMore_Info", "onAdTimeOver")
            SplashActivity.skipToMain(activity)
        }
    }

    // 开屏广告点击眼睛的监听
    class SplashClickEyeListener(private val ad: TTSplashAd, private val activity: SplashActivity) :
    ISplashClickEyeListener {

        override fun isSupportSplashClickEye(isSupport: Boolean): Boolean {
            Log.i("GroMore_Info", "SplashActivity isSupportSplashClickEye")
            ad.splashClickEyeSizeToDp
            val eyeSize = ad.splashClickEyeSizeToDp
            val layoutParams = activity.y().container.layoutParams
            // The eye size comes in dp, with index 0 used as width and index 1 as height. It is
            // turned into pixels with +0.5 before truncation. For example, 100 dp at density 2.75
            // gives 275.5, which becomes 275 px.
            layoutParams.height = (eyeSize[1] * activity.resources.displayMetrics.density + 0.5f).toInt()
            layoutParams.width = (eyeSize[0] * activity.resources.displayMetrics.density + 0.5f).toInt()
            activity.y().container.layoutParams = layoutParams
            // The resized container is then shifted 200 px right and 200 px down.
            activity.y().container.translationX = 200f
            activity.y().container.translationY = 200f

            // The animation is ended at once, and false is returned to the SDK.
            ad.splashClickEyeAnimationFinish()
            return false
        }

        override fun onSplashClickEyeAnimationStart() {
            Log.i("GroMore_Info", "SplashActivity onSplashClickEyeAnimationStart")
        }

        override fun onSplashClickEyeAnimationFinish() {
            Log.i("GroMore_Info", "SplashActivity onSplashClickEyeAnimationFinish")
        }
    }

    // 开屏广告卡片监听
    class SplashCardListener(private val ad: TTSplashAd, private val activity: SplashActivity) :
    ISplashCardListener {
        /**
         * Gives the SDK the splash activity as the host for the card.
         */
        override fun getActivity(): Activity {
            Log.i("GroMore_Info", "getActivity")
            return activity
        }

        /**
         * As in isSupportSplashClickEye, the click-eye animation is finished as soon as the eye is
         * ready.
         */
        override fun onSplashEyeReady() {
            Log.i("GroMore_Info", "onSplashEyeReady")
            ad.splashClickEyeAnimationFinish()
        }

        override fun onSplashClickEyeClose() {
            Log.i("GroMore_Info", "onSplashClickEyeClose")
        }

        override fun setSupportSplashClickEye(isSupport: Boolean) {
            Log.i("GroMore_Info", "setSupportSplashClickEye")
        }
    }
}
