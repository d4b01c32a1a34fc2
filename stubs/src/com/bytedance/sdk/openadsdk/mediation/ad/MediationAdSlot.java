/*
 * Stand-in for GroMore mediation's part of an ad request (not served here): the stand-in uses the reward name
 * and amount (handed on with a reward); the other settings are accepted and not used.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {
    private String rewardName = "";
    private int rewardAmount;

    private MediationAdSlot() {
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static final class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName != null ? rewardName : "";
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setUseSurfaceView(boolean use) {
            return this;
        }

        public Builder setBidNotify(boolean notify) {
            return this;
        }

        public Builder setScenarioId(String scenarioId) {
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
