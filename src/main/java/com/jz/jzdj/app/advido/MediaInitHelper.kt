/*
 * Holds the switches for the ByteDance DP SDK and starts it. init calls initDp and only prints any
 * exception, so a failed setup never reaches the caller. initDp reads an extra-large font flag
 * from the "sp_dpsdk" preferences and builds a DPSdkConfig from the fields here. It attaches
 * InitCallback for the result and a PrivacyController for teen mode, then calls DPSdk.init with a
 * bundled settings file. newUser, aliveSec and disableABTest are read only while the config is
 * being built, so changes made after init do not reach the SDK.
 */
package com.jz.jzdj.app.advido

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.ILiveListener

@Keep
object MediaInitHelper {
    const val TAG = "MediaInitHelper"
    /**
     * Java sees this as a plain static field. PrivacyController reads it on every call, so a
     * change made after init still affects later answers.
     */
    @JvmField
    var isTeenMode = false

    var newUser = false
    var aliveSec = 0

    /**
     * InitCallback sets this when the SDK reports its result. It stays false until then, and also
     * after a failed init.
     */
    var isDPInited = false
    var disableABTest = false
    var dramaFreeSet = -1
    var dramaLockSet = -1

    private val liveListener = ILiveListener { result -> Log.d(TAG, "live init result=$result") }

    fun init(application: Application) {
        try {
            initDp(application)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initDp(application: Application) {
        val sp = application.getSharedPreferences("sp_dpsdk", Context.MODE_PRIVATE)
        // If the key is absent the value is false, so the normal font is the default.
        val enableXlFont = sp?.getBoolean("sp_key_xl_font", false) ?: false
        val builder = DPSdkConfig.Builder()
            .debug(false)
            .disableABTest(disableABTest)
            .newUser(newUser)
            .aliveSeconds(aliveSec)
            .needInitAppLog(false)
            .initListener(InitCallback())
            .fontStyle(if (enableXlFont) DPSdkConfig.ArticleDetailListTextStyle.FONT_XL else DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL)
        // Luck features are switched off here, with the application passed to the luck config.
        builder.luckConfig(DPSdkConfig.LuckConfig().application(application).enableLuck(false))
        val config = builder.build()
        // The privacy controller is set on the config after build(), and before DPSdk.init
        // receives the config.
        config.privacyController = PrivacyController()
        DPSdk.init(application, "SDK_Setting_5373757.json", config)
    }
}
