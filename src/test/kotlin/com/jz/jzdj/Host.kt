package com.jz.jzdj

import activity.ActivityStack
import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import androidx.activity.ComponentActivity
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation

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

/** The intent as a started screen (or a result's receiver) gets it on a device: a copy, its extras parcelled. */
fun Intent.parcelled(): Intent {
    val parcel = Parcel.obtain()
    try {
        writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(RuntimeEnvironment.getApplication().classLoader) }
    } finally {
        parcel.recycle()
    }
}

/**
 * The host's start of an activity, registered for every run in robolectric.properties: as on a device, the started
 * screen gets a copy of the intent made when it is started, so what the caller changes afterwards stays its own.
 */
@Implements(Instrumentation::class)
class ShadowHostInstrumentation : ShadowInstrumentation() {
    @Implementation
    override fun execStartActivity(who: Context?, thread: IBinder?, token: IBinder?, target: Activity?, intent: Intent, requestCode: Int, options: Bundle?) =
        super.execStartActivity(who, thread, token, target, intent.parcelled(), requestCode, options)

    @Implementation
    override fun execStartActivity(who: Context?, thread: IBinder?, token: IBinder?, target: String?, intent: Intent, requestCode: Int, options: Bundle?) =
        super.execStartActivity(who, thread, token, target, intent.parcelled(), requestCode, options)
}
