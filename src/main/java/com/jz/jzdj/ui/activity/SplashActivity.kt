/*
 * Runs the splash start-up: it logs a um_splash event with the stored user, then follows one of
 * two paths. When the "uminit" flag is "1", it starts push and calls initDeviceInfo. Otherwise it
 * shows the privacy dialog, whose result listener holds this activity and the dialog.
 * initDeviceInfo sends the device id to the view model's login and ad request and observes the
 * result. skipToMain cancels the countdown timer, finishes this activity and passes MainActivity
 * to e.
 */
package com.jz.jzdj.ui.activity

import android.view.WindowManager
import app.callbacks.PrivacyPolicyResultListener
import app.callbacks.SplashTimeoutTimer
import app.observer.PageEventObserver
import app.startup.InitTaskFactory
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.jz.jzdj.app.base.BaseActivity
import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.data.response.action.UserActionAdBean
import com.jz.jzdj.databinding.ActivitySplashBinding
import com.jz.jzdj.ui.viewmodel.SplashViewModel
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import dialogs.PrivacyDialog
import kotlin.jvm.internal.Ref
import me.hgj.mvvmhelper.base.a as mvvmA
import me.hgj.mvvmhelper.ext.e

class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {


    var splashAd: TTSplashAd? = null
    var deviceId: String? = null
    var adBean: UserActionAdBean? = null
    var splashAdId: String? = null

    /**
     * Kept here so skipToMain can cancel it; it may still be null at that point.
     */
    var countDownTimer: SplashTimeoutTimer? = null
    override fun initData() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        val user = mmkv().decodeParcelable(
            "user_token", UserBean::class.java
        )
        MobclickAgent.onEventObject(
            mvvmA(),
            "um_splash", hashMapOf<String, Any>().apply {
                this["userId"] = (user?.user_id?.let {
                    it
                } ?: 0)
                this["link_id"] = user?.link_id?.let {
                    it
                } ?: ""
            })

        // Case-sensitive match against "1"; a missing key reads as the empty default, and the
        // privacy dialog is shown.
        if (mmkv().getString("uminit", "").equals("1", false)) {
            PushAgent.getInstance(this).onAppStart()
            initDeviceInfo()
        } else {
            PrivacyDialog(this).apply {
                // The Ref wraps this same dialog so the listener can reach it later.
                this.callback = PrivacyPolicyResultListener(this@SplashActivity, Ref.ObjectRef<PrivacyDialog>().also { it.element = this@apply })
                this.show()
            }
        }
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    fun initDeviceInfo() {
        val getMyUUID: String = DeviceUtils.getUniqueDeviceId()
        val signature = AppUtils.getAppSignaturesSHA1(Utils.getApp().packageName)
        val md5 = AppUtils.getAppSignaturesMD5(Utils.getApp().packageName)
        InitTaskFactory.logError(signature, "SplashActivity")
        InitTaskFactory.logVerbose(md5, "SplashActivity")
        // If the call returns null, nothing is observed; otherwise the result is watched while
        // this activity lives.
        getViewModel().loginAndAdCallBack(getMyUUID)?.observe(this, PageEventObserver(this, 5))
    }


    companion object {
        fun skipToMain(activity: SplashActivity) {
            activity.countDownTimer?.cancel()
            activity.finish()
            e(MainActivity::class.java)
        }
    }
}
