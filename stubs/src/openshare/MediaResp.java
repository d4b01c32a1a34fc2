/* Stand-in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served; the app names
 * renamed copies of its classes): the answer to a share (type 4) with the request's state. */
package openshare;

import android.os.Bundle;

import openbase.BaseResp;

public class MediaResp extends BaseResp {
    public String state;

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        state = bundle.getString("_aweme_open_sdk_params_state");
    }
}
