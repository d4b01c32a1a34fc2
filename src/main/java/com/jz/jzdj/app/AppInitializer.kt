package com.jz.jzdj.app

import android.content.Context
import android.content.pm.PackageManager
import com.umeng.commonsdk.UMConfigure

/**
 * Starts the SDKs that may run only once the user has agreed to the privacy policy.
 */
class AppInitializer {
    fun init(context: Context) {
        val meta = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        UMConfigure.init(
            context, meta?.getString("UMENG_APPKEY"), meta?.getString("UMENG_CHANNEL"),
            UMConfigure.DEVICE_TYPE_PHONE, ""
        )
    }
}
