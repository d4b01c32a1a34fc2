/*
 * Part of the stand-in for the Pangle content SDK (not served here): the feed its draw widget lists. The real
 * SDK fetches its feed from its own servers; this one asks the backend replacement (the app's server setting)
 * for home/list and lists the first episode of each drama there, once each, in the order served. Loaded on a
 * background thread when the SDK starts; a failed fetch leaves the feed empty.
 */
package com.bytedance.sdk.dp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jz.jzdj.config.ServerSetting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class DPDrawFeed {
    private DPDrawFeed() {
    }

    /** Fetches the feed, makes it the draw widget's content, then runs [done] on the main thread. */
    static void load(Runnable done) {
        new Thread(() -> {
            List<DPDrawWidget.Entry> entries = fetch();
            new Handler(Looper.getMainLooper()).post(() -> {
                DPDrawWidget.content = () -> entries;
                done.run();
            });
        }, "dp-feed").start();
    }

    private static List<DPDrawWidget.Entry> fetch() {
        Map<Integer, String> dramas = new LinkedHashMap<>();
        Request request = new Request.Builder().url(ServerSetting.INSTANCE.getUrl().resolve("home/list")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            for (JsonElement section : data.getAsJsonArray("list")) {
                for (JsonElement drama : section.getAsJsonObject().getAsJsonArray("theater_parent")) {
                    JsonObject d = drama.getAsJsonObject();
                    dramas.putIfAbsent(d.get("id").getAsInt(), d.get("title").getAsString());
                }
            }
        } catch (Exception e) {
            dramas.clear();
        }
        List<DPDrawWidget.Entry> entries = new ArrayList<>();
        for (String title : dramas.values()) {
            entries.add(new DPDrawWidget.Entry(title, 1));
        }
        return entries;
    }
}
