/*
 * Runs HTTP requests for a JavaScript bridge off the main thread and hands each result string to a
 * CompletionHandler on the main thread. A request arrives either as separate arguments or as a
 * JSONObject holding url, method, body and headers. It gets a callback registered by URL, is
 * submitted to a pool of ten threads and passed to HttpUtil, whose reply flows back through that
 * callback to evaluateJs. The callbacks map is written from the calling thread and from result
 * threads, and entries are cleared per URL as each result arrives.
 */
package com.lib.dsbridge.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lib.dsbridge.bridge.wendu.dsbridge.CompletionHandler;
import com.lib.dsbridge.bridge.wendu.dsbridge.DWebView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpBridge {

    private static final String TAG = "HttpBridge";
    private ExecutorService executorService;
    /**
     * Keyed by URL, so a second request for the same URL replaces the first entry; remove(url,
     * this) drops an entry only while it still belongs to the callback doing the removing.
     */
    private ConcurrentHashMap<String, HttpCallback> callbacks;
    private ConcurrentHashMap<String, String> responseCache;
    private DWebView webView;

    public HttpBridge(DWebView webView) {
        this.webView = webView;
        executorService = Executors.newFixedThreadPool(10);
        callbacks = new ConcurrentHashMap<>();
        responseCache = new ConcurrentHashMap<>();
    }

    /**
     * Copies each header name to its string value. On any exception it logs and returns null,
     * which HttpUtil treats as no headers.
     */
    private Map<String, String> getMapHeads(JSONObject headers) {
        Map<String, String> resultMap = new HashMap<>();
        try {
            Iterator<String> iterator = headers.keys();
            while (iterator.hasNext()) {
                String name = iterator.next();
                resultMap.put(name, headers.getString(name));
            }
            return resultMap;
        } catch (Exception exception) {
            Log.e("HttpBridge MapHeads", exception.getMessage());
        }
        return null;
    }

    public void sendHttpRequest(String url, String method, Map<String, String> headers, String body, CompletionHandler<String> handler) {
        Log.d(TAG, "sendHttpRequest, url=" + url + ", method=" + method + ", headers=" + headers + ", body=" + body);

        final HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onSuccess(String responseData) {
                // Success and failure both pass their text through evaluateJs, so the handler
                // cannot tell them apart from the call alone.
                evaluateJs(responseData, handler);
                callbacks.remove(url, this);

            }

            @Override
            public void onFailure(String errorData) {
                evaluateJs(errorData, handler);
                callbacks.remove(url, this);
            }
        };
        callbacks.put(url, httpCallback);

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // HttpUtil enqueues the call and returns at once, so this pool thread only
                    // builds the request. invoke runs later on an OkHttp thread and carries both
                    // response bodies and error messages, all routed to onSuccess.
                    HttpUtil.getInstance().sendHttpRequest(url, method, headers, body, new HttpUtil.JSCallback() {
                        @Override
                        public void invoke(String result) {
                            HttpCallback callback = httpCallback;
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Reached only for exceptions thrown while building or enqueuing, such as a
                    // malformed URL; the message passed on may be null.
                    HttpCallback callback = httpCallback;
                    if (callback != null) {
                        callback.onFailure(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * url, method, body and headers must all be present, or getString and getJSONObject throw
     * JSONException before any request is made.
     */
    public void sendHttpRequest(Object paramsObj, CompletionHandler<String> handler) throws JSONException {
        JSONObject params = (JSONObject) paramsObj;
        String url = params.getString("url");
        String method = params.getString("method");
        String body = params.getString("body");
        JSONObject headers = params.getJSONObject("headers");
        Map<String, String> headersMap = getMapHeads(headers);
        sendHttpRequest(url, method, headersMap, body, handler);
    }

    /**
     * Posting to a Handler on the main looper makes handler.complete run on the main thread,
     * whatever thread produced the result.
     */
    private void evaluateJs(final String jsCode, final CompletionHandler<String> handler) {
        // Deliver the result to the handler on the main thread
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(jsCode);
            }
        });
    }


    public interface HttpCallback {
        void onSuccess(String responseData);

        void onFailure(String errorData);
    }
}
