/* Stand-in for the Pangle ads SDK's constants (not served here): the reward-video scene that the app names. */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
