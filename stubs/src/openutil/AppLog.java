/* Stand-in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served; the app names
 * renamed copies of its classes): its log. */
package openutil;

import android.util.Log;

public final class AppLog {
    private AppLog() {
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
