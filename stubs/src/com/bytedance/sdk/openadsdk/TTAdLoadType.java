/* Stand-in for the Pangle ads SDK's load types (not served here): the one that the app asks for. */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
