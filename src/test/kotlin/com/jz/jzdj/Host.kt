package com.jz.jzdj

import activity.ActivityStack
import android.content.pm.Signature
import android.content.pm.SigningInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part that Robolectric leaves out, set for each test: the installed package is signed, as on a
 * device, and no activity of an earlier test's app is left on the app's stack (the JVM outlives each app).
 */
fun startHost() {
    ActivityStack.activities.clear()
    val app = RuntimeEnvironment.getApplication()
    val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
    val signer = Signature("3082".repeat(16))
    info.signatures = arrayOf(signer)
    info.signingInfo = SigningInfo(3, listOf(signer), emptyList(), emptyList())
}
