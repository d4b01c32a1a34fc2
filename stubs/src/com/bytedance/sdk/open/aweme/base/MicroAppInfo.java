/* Stand-in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served; the app names
 * renamed copies of its classes): the mini-app card attached to a share. */
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

public class MicroAppInfo {
    private String appTitle;
    private String description;
    private String appId;
    private String appUrl;

    public void setAppTitle(String appTitle) { this.appTitle = appTitle; }
    public void setDescription(String description) { this.description = description; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppUrl(String appUrl) { this.appUrl = appUrl; }

    public void toBundle(Bundle bundle) {
        bundle.putString("_aweme_open_sdk_params_micro_app_title", appTitle);
        bundle.putString("_aweme_open_sdk_params_micro_app_description", description);
        bundle.putString("_aweme_open_sdk_params_micro_app_id", appId);
        bundle.putString("_aweme_open_sdk_params_micro_app_url", appUrl);
    }
}
