/* Stand-in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served; the app names
 * renamed copies of its classes): the answer to an authorisation (type 2). */
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

import openbase.BaseResp;

public class Authorization {
    public static class Response extends BaseResp {
        public String grantedPermissions;

        @Override
        public int getType() {
            return 2;
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            grantedPermissions = bundle.getString("_aweme_open_sdk_params_granted_permission");
        }
    }
}
