/* Stand-in for the content SDK's privacy controller (not served here): the host overrides it; kept with the config. */
package com.bytedance.sdk.dp;

public abstract class IDPPrivacyController {
    public boolean isTeenagerMode() {
        return false;
    }
}
