/*
 * Reacts to the playback of a loaded reward video ad on behalf of ShortVideoActivity. Bar clicks
 * and verified rewards rewrite the activity's shared userActionAd record and report it through the
 * view model. A verified reward also saves the theater's new unlock count. Closing hands control
 * back to the activity, while show, complete, error, skip and reward-arrived events only write to
 * the log.
 */
package app.shortvideo

import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity
import me.hgj.mvvmhelper.ext.d

private const val TAG = "ShortVideoActivity"

/**
 * 广告 SDK 回调：激励视频播放进度（关闭/播完/发奖/播错）。
 */
class RewardAdInteractionCallback(
    private val activity: ShortVideoActivity
) : TTRewardVideoAd.RewardAdInteractionListener {

    override fun onAdShow() {
        Log.d(TAG, "Callback --> rewardVideoAd show")
    }

    override fun onAdVideoBarClick() {
        Log.d(TAG, "Callback --> rewardVideoAd bar click")
        // All four fields are set together so the report describes only a click, event type 1;
        // nothing is sent when userActionAd is null.
        activity.userActionAd?.exposure = 0
        activity.userActionAd?.complete = 0
        activity.userActionAd?.click = 1
        activity.userActionAd?.eventType = 1
        activity.userActionAd?.let { activity.viewModel.getUserActionAd(it.d()) }
    }

    override fun onAdClose() {
        Log.d(TAG, "Callback --> rewardVideoAd close")
        activity.onRewardVideoAdDidClose()
    }

    override fun onVideoComplete() {
        Log.d(TAG, "Callback --> rewardVideoAd complete")
    }

    override fun onVideoError() {
        Log.e(TAG, "Callback --> rewardVideoAd error")
    }

    override fun onRewardArrived(isSuccess: Boolean, rewardType: Int, extraInfo: Bundle) {
        // Missing keys give 0 or null from the Bundle; these values are only logged here.
        val errCode = extraInfo.getInt("reward_extra_key_error_code")
        val errMsg = extraInfo.getString("reward_extra_key_error_msg")
        val name = extraInfo.getString("reward_extra_key_reward_name")
        val amount = extraInfo.getInt("reward_extra_key_reward_amount")
        val propose = extraInfo.getFloat("reward_extra_key_reward_propose")

        Log.e(TAG, """
                            Callback --> rewardVideoAd has onRewardArrived 
                            奖励是否有效：$isSuccess
                            奖励类型：$rewardType
                            奖励名称：$name
                            奖励数量：$amount
                            建议奖励百分比：$propose
                            """.trimIndent())

        // A failed reward logs its code and message and stops; no state changes in either branch
        // of this method.
        if (!isSuccess) {
            Log.d(TAG, "发送奖励失败 code：$errCode\n msg：$errMsg")
            return
        }

        if (rewardType == 0) {
            Log.d(TAG, """
                                    普通奖励发放，name:$name
                                    amount:$amount
                                    """.trimIndent())
        }
    }

    override fun onRewardVerify(verify: Boolean, rewardAmount: Int, rewardName: String, errorCode: Int, errorMsg: String) {
        val ttAdError = "verify:$verify amount:$rewardAmount name:$rewardName errorCode:$errorCode errorMsg:$errorMsg"
        Log.e(TAG, "Callback --> $ttAdError")
        // An unverified reward returns before anything is reported or saved.
        if (!verify) {
            return
        }
        // Nothing happens without a loaded theaterDetail; the ad report then uses event type 2
        // with complete set to 1.
        activity.theaterDetail?.let {
            activity.userActionAd?.exposure = 0
            activity.userActionAd?.complete = 1
            activity.userActionAd?.click = 0
            activity.userActionAd?.eventType = 2
            activity.userActionAd?.let { activity.viewModel.getUserActionAd(it.d()) }

            // The saved count is the current unlock count plus ad_unlock_number, for example 5 + 2
            // = 7; a null currentItem sends episode id 0.
            activity.viewModel.saveTheaterAd(
                it.id, activity.currentItem?.id ?: 0,
                activity.theaterDetail!!.getUnlock() + activity.theaterDetail!!.ad_unlock_number
            )
        }
    }

    override fun onSkippedVideo() {
        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo")
    }
}
