package com.jz.jzdj

import activity.ActivityStack
import androidx.activity.ComponentActivity
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part that Robolectric leaves out, set for each test: the installed package is signed, as on a
 * device, and no activity of an earlier test's app is left on the app's stack (the JVM outlives each app), nor
 * its view models' requests, whose late answers would land in this test's storage. The Douyin app is installed, as on
 * a phone with it: its entry activity declares the share SDK version that takes media (3).
 */
fun startHost() {
    ActivityStack.activities.forEach { (it as? ComponentActivity)?.viewModelStore?.clear() }
    ActivityStack.activities.clear()
    val app = RuntimeEnvironment.getApplication()
    val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
    val signer = Signature("3082".repeat(16))
    info.signatures = arrayOf(signer)
    info.signingInfo = SigningInfo(3, listOf(signer), emptyList(), emptyList())
    val douyin = ActivityInfo().apply {
        packageName = "com.ss.android.ugc.aweme"
        name = "$packageName.openauthorize.AwemeAuthorizedActivity"
        metaData = Bundle().apply { putInt("BD_PLATFORM_SDK_VERSION", 3) }
    }
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = douyin.packageName; activities = arrayOf(douyin) })
}
