/*
 * Posts a JSON body to a URL with an API key header on whatever thread runs the task, then reports
 * back on the main thread. With no active connection it posts result 0 and sends nothing. Any
 * throwable during sending is logged and reported as result 1. After a post that returns normally,
 * a UiRunnable is posted instead.
 */
package app.header;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import app.analytics.AnalyticsApi;
import app.callback.UploadListener;
import app.network.NetClient;

import java.util.HashMap;

public final class UploadTask implements Runnable {
    /**
     * A handler on the main looper, so listener callbacks run on the UI thread whichever thread
     * runs the task.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public final AnalyticsApi callback;
    public final String url;
    public final String appKey;
    public final String body;
    public final UploadListener listener;
    public final Context context;

    public UploadTask(AnalyticsApi api, String url, String appKey, String body, UploadListener listener, Context context) {
        this.callback = api;
        this.url = url;
        this.appKey = appKey;
        this.body = body;
        this.listener = listener;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Context context = this.context;
            com.bytedance.bdtracker.k2_2.a_2 networkUtils = com.bytedance.bdtracker.k2_2.b;
            boolean connected;
            try {
                // Any failure in the connectivity lookup, such as a SecurityException when the
                // network-state permission is missing, is treated as offline.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                        .getActiveNetworkInfo();
                connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            } catch (Throwable e) {
                connected = false;
            }
            if (!connected) {
                MAIN_HANDLER.post(new PostResultRunnable(this, 0));
                return;
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("Content-Type", "application/json");
            hashMap.put("X-APIKEY", this.appKey);
            NetClient netClient = callback.getNetClient();
            ((DefaultNetClient) netClient).post(url, body.getBytes(), hashMap);
            MAIN_HANDLER.post(new UiRunnable(this, 0));
        } catch (Throwable th) {
            LogUtils.logException(th);
            MAIN_HANDLER.post(new PostResultRunnable(this, 1));
        }
    }
}
