/*
 * Handles the update screen's download button. When no download is running, it sets the button to
 * the configured downloading text and starts the download. On Android 6.0 and later, it first
 * requests storage write permission if that is not yet granted.
 */
package app.update.listeners

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ui.UpdateAppActivity
import update.DownloadAppUtils

class DownloadClickListener(val activity: UpdateAppActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A click while a download is running does nothing.
        if (DownloadAppUtils.isDownloading.not()) {
            val buttonView = activity.updateButton
            if (buttonView is TextView) {
                buttonView.text = activity.uiConfig.downloadingButtonText
            }
            // Below API 23, permissions are granted at install, so the download starts at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                activity.download()
            } else {
                val perm = ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                if (perm == PackageManager.PERMISSION_GRANTED) {
                    activity.download()
                } else {
                    // No download starts here; the result goes back to the activity under request
                    // code 1001.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1001
                    )
                }
            }
        }
    }

}
