/*
 * A lazily created singleton that sends one HTTP request through OkHttp and reports the outcome as
 * a single string to a JSCallback. The holder class puts off creating the instance until
 * getInstance is first called and relies on class initialization for thread safety.
 */
package com.lib.dsbridge.util;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {
    private HttpUtil() {
    }

    public static final HttpUtil getInstance() {
        return HttpUtilHolder.INSTANCE;
    }

    public static class HttpUtilHolder {
        private static final HttpUtil INSTANCE = new HttpUtil();

        private HttpUtilHolder() {
        }
    }

    /**
     * Builds a new OkHttpClient on each call. POST and PUT send body as application/json and
     * DELETE sends it only when it is non-null. Any other method, GET included, keeps the
     * builder's default GET with no body; method must not be null.
     */
    public void sendHttpRequest(String url, String method, Map<String, String> headers, String body, HttpUtil.JSCallback callback) {
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder().url(url);
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        if (method.equalsIgnoreCase("POST")) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
            requestBuilder.post(requestBody);
        } else if (method.equalsIgnoreCase("PUT")) {
            requestBuilder.put(RequestBody.create(MediaType.parse("application/json"), body));
        } else if (method.equalsIgnoreCase("DELETE")) {
            requestBuilder.delete(body == null ? null : RequestBody.create(MediaType.parse("application/json"), body));
        }
        Request request = requestBuilder.build();
        // enqueue returns at once; the callback below runs later on an OkHttp thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures deliver the exception message, which can be null, through the
                // same invoke as a success.
                callback.invoke(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A status of 200 to 299 delivers the body text, which string() reads in full and
                // closes. Any other status closes the response and delivers only the status
                // message.
                if (response.isSuccessful()) {
                    String responseData = response.body().string();
                    callback.invoke(responseData);
                } else {
                    response.close();
                    callback.invoke(response.message());
                }
            }
        });
    }

    public interface JSCallback {
        public void invoke(String returnValue);
    }
}
