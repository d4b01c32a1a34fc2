/*
 * Builds request pieces: buildUrl turns header values into query parameters on a base URL, and
 * getHeaders picks the Content-Type from the config's encryption flag.
 */
package app.header;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class RequestBuilder {
    /**
     * Holds a RequestConfig or an ArrayList depending on the constructor; getHeaders casts it to
     * RequestConfig, so getHeaders needs the RequestConfig constructor.
     */
    public Object source;

    public RequestBuilder(RequestConfig initConfig) {
        this.source = initConfig;
    }

    public RequestBuilder() {
        this.source = new ArrayList<>();
    }

    public final String buildUrl(String baseUrl, JSONObject headerCustom) {
        Uri.Builder buildUpon = Uri.parse(baseUrl).buildUpon();
        Iterator<String> keys = headerCustom.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            String optString = headerCustom.optString(next);
            if (!(optString == null || optString.length() == 0)) {
                buildUpon.appendQueryParameter(next, headerCustom.optString(next));
            }
        }
        return buildUpon.build().toString();
    }

    public final HashMap getHeaders() {
        HashMap hashMap = new HashMap<>(2);
        hashMap.put("Content-Type", ((RequestConfig) this.source).encryptEnabled ? "application/octet-stream;tt-data=a" : "application/json; charset=utf-8");
        return hashMap;
    }
}
