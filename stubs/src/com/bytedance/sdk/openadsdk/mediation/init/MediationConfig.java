/* Stand-in for GroMore mediation's start settings (not served here): accepted, not used (no mediation network). */
package com.bytedance.sdk.openadsdk.mediation.init;

public final class MediationConfig {
    private MediationConfig() {
    }

    public static final class Builder {
        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment info) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}
