/*
 * Stand-in for the Pangle (CSJ) ads SDK's entry point (not served here): init always succeeds, reported on the
 * main thread after a post; the ad manager makes the stand-in loader. No network, no account, nothing collected.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static boolean initSuccess;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        AdPlaceholder.MAIN.post(() -> {
            initSuccess = true;
            if (callback != null) {
                callback.success();
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static final class TTAdManager {
        private TTAdManager() {
        }

        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }
    }
}
