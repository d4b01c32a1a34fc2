/*
 * Stand-in for UpdateAppUtils' update screen (com.teprinciple:updateapputilsx, not served here). It shows
 * UpdateAppUtils.a() in the app's own dialog layout (uiConfig.layoutRes, "CUSTOM" type) and, on update, tells
 * UpdateAppUtils.c, downloads the apk into updateConfig's save path showing the progress on the button, then
 * hands the file to the installer.
 *
 * Views it looks up in that layout, by id name (each may be missing):
 *   update_title    TextView  the title
 *   update_content  TextView  the description
 *   btn_sure        the update button; when a TextView its text shows the download's progress
 *   btn_false       the cancel button; hidden on a forced update; when a TextView it shows uiConfig.cancelText
 */
package ui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import update.DownloadAppUtils
import update.UpdateAppUtils
import java.io.File

class UpdateAppActivity : AppCompatActivity() {
    val uiConfig: r7.a_2
        get() = UpdateAppUtils.a().dialogConfig

    val updateConfig: r7.b_2
        get() = UpdateAppUtils.a().updateConfig

    var updateButton: View? = null
        private set

    private var updateText: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setFinishOnTouchOutside(false)
        setContentView(uiConfig.layoutRes)
        val info = UpdateAppUtils.a()
        (view("update_title") as? TextView)?.text = info.title
        (view("update_content") as? TextView)?.text = info.content
        view("btn_false")?.let { cancel ->
            (cancel as? TextView)?.text = uiConfig.cancelText
            cancel.visibility = if (updateConfig.force) View.GONE else View.VISIBLE
            cancel.setOnClickListener { finish() }
        }
        updateButton = view("btn_sure")?.apply {
            updateText = (this as? TextView)?.text
            setOnClickListener {
                UpdateAppUtils.c?.onClick()
                if (!DownloadAppUtils.isDownloading) {
                    (this as? TextView)?.text = uiConfig.downloadingButtonText
                    download()
                }
            }
        }
    }

    private fun view(name: String): View? =
        resources.getIdentifier(name, "id", packageName).takeIf { it != 0 }?.let { findViewById(it) }

    fun download() {
        if (DownloadAppUtils.isDownloading) return
        val config = updateConfig
        val file = File(config.savePath ?: cacheDir.path, config.apkName ?: "update.apk")
        val button = updateButton as? TextView
        DownloadAppUtils.download(UpdateAppUtils.a().url, file, { percent ->
            if (config.showProgress && percent >= 0) button?.text = "${uiConfig.downloadingButtonText} $percent%"
        }) { saved ->
            button?.text = updateText
            if (saved == null) {
                Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show()
            } else if (config.autoInstall) {
                install(saved)
            }
        }
    }

    private fun install(file: File) {
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, "$packageName.update.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        startActivity(
            Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
        if (!updateConfig.force) finish()
    }

    /** The answer to the storage permission that the download click may ask for (request code 1001). */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) download()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!updateConfig.force) super.onBackPressed()
    }
}
