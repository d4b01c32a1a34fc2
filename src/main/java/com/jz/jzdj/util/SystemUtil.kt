/*
 * Two system helpers: a connectivity check through the active network's info, and a jump to this
 * app's page in the system settings.
 */
package com.jz.jzdj.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings

object SystemUtil {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the info is null, which is not equal to true, so the result is
        // false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** Opens this app's page in the system settings (to grant a permission there). */
    fun openAppDetailsInSetting(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", activity.packageName, null))
        )
    }
}
