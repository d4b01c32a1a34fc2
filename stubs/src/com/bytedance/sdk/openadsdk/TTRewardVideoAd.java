/*
 * Stand-in for the Pangle ads SDK's reward video ad (not served here). showRewardVideoAd plays it once, each
 * step a post on the main thread: onAdShow, onVideoComplete, the reward (onRewardArrived(true, 0, extras), then
 * onRewardVerify(true, ...)) with the name and amount of the slot's MediationAdSlot, then onAdClose.
 * No play-again round is offered, so that listener and its controller are kept and never called; nor is the
 * download listener (nothing is downloaded).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.function.Consumer;

public class TTRewardVideoAd {
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private final String rewardName;
    private final int rewardAmount;
    private RewardAdInteractionListener listener;
    private RewardAdInteractionListener playAgainListener;
    private RewardAdPlayAgainController playAgainController;
    private TTAppDownloadListener downloadListener;
    private boolean shown;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public interface RewardAdPlayAgainController {
        void getPlayAgainCondition(int nextPlayAgainCount, Callback callback);

        interface Callback {
            void onConditionReturn(Bundle bundle);
        }
    }

    TTRewardVideoAd(AdSlot slot) {
        MediationAdSlot mediation = slot.mediationAdSlot;
        rewardName = mediation != null ? mediation.getRewardName() : "";
        rewardAmount = mediation != null ? mediation.getRewardAmount() : 0;
    }

    /** 0: a plain reward video. */
    public int getRewardVideoAdType() {
        return 0;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
        this.playAgainListener = listener;
    }

    public void setRewardPlayAgainController(RewardAdPlayAgainController controller) {
        this.playAgainController = controller;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        showRewardVideoAd(activity);
    }

    /** An ad plays once; a second call does nothing. */
    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        Bundle extra = new Bundle();
        extra.putInt("reward_extra_key_error_code", 0);
        extra.putString("reward_extra_key_error_msg", "");
        extra.putString("reward_extra_key_reward_name", rewardName);
        extra.putInt("reward_extra_key_reward_amount", rewardAmount);
        extra.putFloat("reward_extra_key_reward_propose", 1f);
        step(RewardAdInteractionListener::onAdShow);
        step(RewardAdInteractionListener::onVideoComplete);
        step(l -> {
            l.onRewardArrived(true, 0, extra);
            l.onRewardVerify(true, rewardAmount, rewardName, 0, "");
        });
        step(RewardAdInteractionListener::onAdClose);
    }

    private void step(Consumer<RewardAdInteractionListener> call) {
        AdPlaceholder.MAIN.post(() -> {
            if (listener != null) {
                call.accept(listener);
            }
        });
    }
}
