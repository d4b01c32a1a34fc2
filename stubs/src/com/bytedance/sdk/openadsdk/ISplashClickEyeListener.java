/*
 * Stand-in for the Pangle ads SDK's splash "click eye" (small window after the splash) listener (not served
 * here). The stand-in splash has no small window: it keeps the listener and never calls it.
 */
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    boolean isSupportSplashClickEye(boolean isSupport);

    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();
}
