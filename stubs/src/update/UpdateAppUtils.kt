/*
 * Stand-in for UpdateAppUtils (com.teprinciple:updateapputilsx, not served here), under the obfuscated names the
 * callers use: d = the instance, a() = the update description, c = the update-button click callback.
 * update() opens ui.UpdateAppActivity, which shows the description and downloads the apk.
 */
package update

import android.app.ActivityThread
import android.content.Intent
import common.callback.OnClickCallback
import ui.UpdateAppActivity

object UpdateAppUtils {
    private val info = UpdateInfo()

    val d: UpdateAppUtils
        get() = this

    /** Told when the user taps the update button. */
    var c: OnClickCallback? = null

    var updateClickCallback: OnClickCallback? by this::c

    fun a(): UpdateInfo = info

    fun update() {
        val context = ActivityThread.currentApplication()
        context.startActivity(Intent(context, UpdateAppActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
