/*
 * Stand-in for GroMore mediation's per-ad manager (not served here): a stand-in ad exists only once loaded, so
 * it is ready; it renders as an express ad; with no bidding its price (ecpm) is "0".
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    public boolean isReady() {
        return true;
    }

    public boolean isExpress() {
        return true;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo();
    }

    public static final class MediationAdEcpmInfo {
        public String getEcpm() {
            return "0";
        }
    }
}
