/*
 * Supplies the ad SDK's privacy and permission switches by subclassing TTCustomController. Every
 * override here returns the base class result, so the SDK gets the same answers it would from the
 * base class. Each override is the single place to change that answer.
 */
package com.jz.jzdj.config;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public final class AdCustomController extends TTCustomController {
    @Override
    public final boolean isCanUseWriteExternal() {
        return super.isCanUseWriteExternal();
    }

    @Override
    public final String getAndroidId() {
        return super.getAndroidId();
    }

    @Override
    public final String getDevOaid() {
        return super.getDevOaid();
    }

    @Override
    public final String getMacAddress() {
        return super.getMacAddress();
    }

    /**
     * ture可以使用ACCESS_WIFI_STATE
     */
    @Override
    public final boolean isCanUseWifiState() {
        return super.isCanUseWifiState();
    }

    @Override
    public final boolean isCanUseAndroidId() {
        return super.isCanUseAndroidId();
    }

    /**
     * 隐私合规
     */
    @Override
    public final MediationPrivacyConfig getMediationPrivacyConfig() {
        // A new anonymous config is created on each call, and its two answers also defer to the
        // MediationPrivacyConfig defaults.
        return new MediationPrivacyConfig() {
            @Override
            public final boolean isLimitPersonalAds() {
                return super.isLimitPersonalAds();
            }

            @Override
            public final boolean isProgrammaticRecommend() {
                return super.isProgrammaticRecommend();
            }
        };
    }

    @Override
    public final boolean isCanUsePermissionRecordAudio() {
        return super.isCanUsePermissionRecordAudio();
    }
}
