/*
 * Writes each video playback event of the Me screen's express ad to the debug log under the
 * videotag tag, and does nothing else.
 */
package ads

import android.util.Log
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class MeVideoAdLogListener:TTNativeExpressAd.ExpressVideoAdListener {
    override fun onClickRetry() {
        Log.d("videotag","onClickRetry")
    }

    /**
     * Only the current position is logged; the duration is not.
     */
    override fun onProgressUpdate(current: Long, duration: Long) {
        Log.d("videotag","onProgressUpdate: $current")
    }

    override fun onVideoAdComplete() {
        Log.d("videotag","onVideoAdComplete")
    }

    override fun onVideoAdContinuePlay() {
        Log.d("videotag","onVideoAdContinuePlay")
    }

    override fun onVideoAdPaused() {
        Log.d("videotag","onVideoAdPaused")
    }

    override fun onVideoAdStartPlay() {
        Log.d("videotag","onVideoAdStartPlay")
    }

    /**
     * The error and extra codes are left out of the message, so the log shows only that an error
     * happened.
     */
    override fun onVideoError(errorCode: Int, extraCode: Int) {
        Log.d("videotag","onVideoError")
    }

    override fun onVideoLoad() {
        Log.d("videotag","onVideoLoad")
    }
}
