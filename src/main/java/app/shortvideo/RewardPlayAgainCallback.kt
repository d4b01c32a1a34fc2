/*
 * Logs the events of the reward ad's play-again rounds, tagging each entry with
 * activity.unlockCount. Nothing here reports to the view model or saves unlocks: rewards that
 * arrive or are verified in these rounds reach only the log. unlockCount is taken on show from
 * pendingIndex, which the play-again controller in RewardVideoAdCallback sets before the round
 * starts.
 */
package app.shortvideo

import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity

private const val TAG = "ShortVideoActivity"

class RewardPlayAgainCallback(private val activity: ShortVideoActivity) :
    TTRewardVideoAd.RewardAdInteractionListener {

    override fun onAdShow() {
        // pendingIndex holds the round number given to the play-again controller, so copying it on
        // show makes this round's later logs name that number, e.g. round 2.
        activity.unlockCount = activity.pendingIndex
        Log.d(TAG, "Callback --> 第 " + activity.unlockCount + " 次再看 rewardPlayAgain show")
    }

    override fun onAdClose() {
    }

    override fun onAdVideoBarClick() {
        Log.d(TAG, "Callback --> 第 " + activity.unlockCount + " 次再看 rewardPlayAgain bar click")
    }

    override fun onVideoComplete() {
        Log.d(TAG, "Callback --> 第 " + activity.unlockCount + " 次再看 rewardPlayAgain complete")
    }

    /**
     * 在这里拿发放奖励信息
     */
    override fun onRewardArrived(
        isSuccess: Boolean,
        rewardType: Int,
        extraInfo: Bundle
    ) {
        extraInfo.getInt("reward_extra_key_error_code")
        extraInfo.getString("reward_extra_key_error_msg")
        val name = extraInfo.getString("reward_extra_key_reward_name")
        val amount = extraInfo.getInt("reward_extra_key_reward_amount")
        val propose = extraInfo.getFloat("reward_extra_key_reward_propose")
        Log.e(
            TAG, "Callback --> 第 " + activity.unlockCount + " 次再看 rewardPlayAgain has onRewardArrived \n" +
                    "奖励是否有效：" + isSuccess + "\n" +
                    "奖励类型：" + rewardType + "\n" +
                    "奖励名称：" + name + "\n" +
                    "奖励数量：" + amount + "\n" +
                    "建议奖励百分比：" + propose
        )

        // Type 0 gets one extra log entry; other types get only the summary above.
        if (rewardType == 0) {
            // 普通奖励发放
            Log.d(
                TAG, """
                 再看一个普通奖励发放，name:$name
                 amount:$amount
                 """.trimIndent()
            )
        }
    }

    /**
     * Unlike the first-round callback, a verified play-again reward only writes a log entry and
     * saves nothing.
     */
    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String,
        errorCode: Int,
        errorMsg: String
    ) {
        val ttAdError =
            ("rewardPlayAgain verify:" + rewardVerify + " amount:" + rewardAmount +
                    " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg)
        Log.e(TAG, "Callback --> 第 " + activity.unlockCount + " 次再看 " + ttAdError)
    }

    override fun onSkippedVideo() {
        Log.e(TAG, "Callback --> 第 " + activity.unlockCount + " 次再看 rewardPlayAgain has onSkippedVideo")
    }

    override fun onVideoError() {
        Log.e(TAG, "Callback --> 第 " + activity.unlockCount + " 次再看 rewardPlayAgain error")
    }
}
