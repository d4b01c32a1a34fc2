/*
 * Logs an error message and its throwable under the fixed tag ToolUtils.
 */
package app.util2;

import android.util.Log;

@Deprecated
public final class LogUtils {
    public static final int NONE = 0;

    public static void logError(String str, Throwable th) {
        Log.e("ToolUtils", str, th);
    }
}
