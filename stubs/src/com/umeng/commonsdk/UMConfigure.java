/*
 * Stand-in for Umeng's common SDK (com.umeng.umsdk:common, not served here). Nothing is sent anywhere: it
 * keeps the state that the app's calls set (pre-init, the user's privacy answer, init) in memory.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static boolean initialized;
    private static Boolean policyGranted;

    private UMConfigure() {
    }

    /** The first call of a start: the state of the last start is gone. */
    public static void preInit(Context context, String key, String channel) {
        appKey = key;
        initialized = false;
        policyGranted = null;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    /** Starts the SDK; as with the real one, only after pre-init and the user's consent. */
    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        initialized = appKey != null && appKey.equals(key) && Boolean.TRUE.equals(policyGranted);
    }

    public static boolean getInitStatus() {
        return initialized;
    }
}
