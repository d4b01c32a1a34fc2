/*
 * Stand-in for the Pangle ads SDK's splash card listener (not served here). The stand-in splash has no card:
 * it keeps the listener and never calls it.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface ISplashCardListener {
    Activity getActivity();

    void onSplashEyeReady();

    void onSplashClickEyeClose();

    void setSupportSplashClickEye(boolean isSupport);
}
