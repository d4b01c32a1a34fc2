/*
 * Handles the update screen's close button. For a forced update, it finishes and removes every app
 * task listed by ActivityManager. Otherwise it finishes only this activity.
 */
package app.update.listeners

import android.app.ActivityManager
import android.content.Context
import android.view.View
import app.prefs.PrefsHelper
import ui.UpdateAppActivity

class ExitAppListener(val activity: UpdateAppActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val force = activity.updateConfig.force
        // A forced update closes every task of the app instead of only this screen
        if (force) {
            // PrefsHelper.appContext must be set, or the !! throws here.
            val activityManager = PrefsHelper.appContext!!
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appTaskList = activityManager.appTasks
            for (appTask in appTaskList) {
                appTask.finishAndRemoveTask()
            }
        }
        if (!force) {
            activity.finish()
        }
    }

}
