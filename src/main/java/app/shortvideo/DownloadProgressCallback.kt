/*
 * Tracks the app download started from the reward video ad and mirrors it into the activity's
 * rewardPending flag. Any progress report sets the flag and an idle report clears it. Pause,
 * failure, finish and install events are only logged under the DML tag, so they leave the flag as
 * it was.
 */
package app.shortvideo

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity

/**
 * 下载进度回调：管理激励广告下载状态。
 */
class DownloadProgressCallback(private val activity: ShortVideoActivity) : TTAppDownloadListener {

    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
        Log.d("DML", "onDownloadActive==totalBytes=$totalBytes,currBytes=$currBytes,fileName=$fileName,appName=$appName")
        // The check only avoids rewriting the flag on every progress report; the flag ends up true
        // either way.
        if (!activity.rewardPending) {
            activity.rewardPending = true
        }
    }

    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
        Log.d("DML", "onDownloadPaused===totalBytes=$totalBytes,currBytes=$currBytes,fileName=$fileName,appName=$appName")
    }

    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
        Log.d("DML", "onDownloadFailed==totalBytes=$totalBytes,currBytes=$currBytes,fileName=$fileName,appName=$appName")
    }

    override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
        Log.d("DML", "onDownloadFinished==totalBytes=$totalBytes,fileName=$fileName,appName=$appName")
    }

    override fun onIdle() {
        // Idle means no download is running, so the pending state is cleared even if it was never
        // set.
        activity.rewardPending = false
    }

    override fun onInstalled(fileName: String, appName: String) {
        Log.d("DML", "onInstalled==,fileName=$fileName,appName=$appName")
    }
}
