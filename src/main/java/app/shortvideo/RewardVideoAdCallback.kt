/*
 * Receives the reward ad load result and wires the loaded ad into ShortVideoActivity. On load it
 * stores the ad, opens a fresh RewardAdSession and attaches the interaction, play-again and
 * download callbacks. Once the ad is cached, it reports an exposure and shows the ad. Load errors
 * are only logged.
 */
package app.shortvideo

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity
import me.hgj.mvvmhelper.ext.d
import reward.RewardAdSession

private const val TAG = "ShortVideoActivity"

/**
 * 广告 SDK 回调：广告加载成功/失败。
 */
class RewardVideoAdCallback(private val activity: ShortVideoActivity) : TTAdNative.RewardVideoAdListener {

    override fun onError(code: Int, message: String) {
        Log.e(TAG, "Callback --> onError: $code, $message")
    }

    override fun onRewardVideoCached() {
        Log.e(TAG, "Callback --> onRewardVideoCached")
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
        Log.e(TAG, "Callback --> onRewardVideoAdLoad")
        ad.rewardVideoAdType
        activity.rewardVideoAd = ad
        activity.rewardAdSession = RewardAdSession()
        ad.setRewardAdInteractionListener(RewardAdInteractionCallback(activity))
        activity.rewardVideoAd?.setRewardPlayAgainInteractionListener(RewardPlayAgainCallback(activity))
        // The controller records each upcoming play-again round in pendingIndex and answers at
        // once with an empty Bundle.
        activity.rewardVideoAd?.setRewardPlayAgainController { nextPlayAgainCount, callback ->
            activity.pendingIndex = nextPlayAgainCount
            callback.onConditionReturn(android.os.Bundle())
        }
        activity.rewardVideoAd?.setDownloadListener(DownloadProgressCallback(activity))
    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd) {
        Log.e(TAG, "Callback --> onRewardVideoCached")
        // Exposure is reported as event type 0 before the ad is shown, and only when userActionAd
        // is set.
        activity.userActionAd?.exposure = 1
        activity.userActionAd?.complete = 0
        activity.userActionAd?.click = 0
        activity.userActionAd?.eventType = 0
        activity.userActionAd?.let { activity.viewModel.getUserActionAd(it.d()) }
        ad.showRewardVideoAd(
            activity,
            TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
            "scenes_test"
        )
    }
}
