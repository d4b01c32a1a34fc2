/* Stand-in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served; the app names
 * renamed copies of its classes): the share part: the app's context and client key. */
package openshare;

import android.content.Context;

public class ShareImpl {
    public final Context context;
    public final String clientKey;

    public ShareImpl(Context context, String clientKey) {
        this.context = context;
        this.clientKey = clientKey;
    }
}
