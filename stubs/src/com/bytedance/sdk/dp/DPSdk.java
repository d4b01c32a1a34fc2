/*
 * Stand-in for the Pangle content ("DP", short-drama) SDK's entry point (not served here): init succeeds and
 * reports onInitComplete(true, "") to the config's InitListener on the main thread, once its feed is loaded
 * (DPDrawFeed; the settings file is not read: there is no account). factory().createDraw gives a DPDrawWidget.
 */
package com.bytedance.sdk.dp;

import android.content.Context;

public final class DPSdk {
    private static boolean initSuccess;
    private static final Factory FACTORY = new Factory();

    private DPSdk() {
    }

    public static void init(Context context, String settingsFile, DPSdkConfig config) {
        DPDrawFeed.load(() -> {
            initSuccess = true;
            if (config != null && config.initListener != null) {
                config.initListener.onInitComplete(true, "");
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static Factory factory() {
        return FACTORY;
    }

    public static final class Factory {
        private Factory() {
        }

        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return new DPDrawWidget(params);
        }
    }
}
