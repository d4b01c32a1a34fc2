/* Stand-in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served; the app names
 * renamed copies of its classes): who gets Douyin's requests and answers. */
package openhandler;

import openbase.BaseReq;
import openbase.BaseResp;

public interface ApiEventHandler {
    void onRequest(BaseReq req);

    void onResponse(BaseResp resp);

    void onIntentError();
}
