/*
 * Receives the video playback callbacks of an express ad and writes each event to the debug log
 * under the tag "videotag", changing no state. RecommendFragment attaches a new instance to each
 * ad passed through setAdListeners.
 */
package com.jz.jzdj.ui.fragment

import android.util.Log
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class VideoAdListener : TTNativeExpressAd.ExpressVideoAdListener {
    /**
     * 视频播放完毕
     */
    override fun onVideoAdComplete() {
        Log.d("videotag", "onVideoAdComplete");
    }

    override fun onVideoError(errorCode: Int, extraCode: Int) {
        Log.d("videotag", "onVideoError");
    }

    override fun onVideoAdStartPlay() {
        Log.d("videotag", "onVideoAdStartPlay");
    }

    override fun onVideoAdPaused() {
        Log.d("videotag", "onVideoAdPaused");
    }

    override fun onVideoAdContinuePlay() {
        Log.d("videotag", "onVideoAdContinuePlay");
    }

    /**
     * Only the current position is logged; duration is not used.
     */
    override fun onProgressUpdate(current: Long, duration: Long) {
        Log.d("videotag", "onProgressUpdate: $current");
    }

    override fun onVideoLoad() {
        Log.d("videotag", "onVideoLoad");
    }

    override fun onClickRetry() {
        Log.d("videotag", "onClickRetry");
    }

}
