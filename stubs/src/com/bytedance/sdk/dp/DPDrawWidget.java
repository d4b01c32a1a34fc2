/*
 * Part of the stand-in for the Pangle content SDK (not served here): the draw widget. In place of the SDK's
 * full-screen video feed, its fragment lists the entries that DPDrawWidget.content gives, one row of text each.
 *
 * The hook: set DPDrawWidget.content to a function that returns the entries to list, e.g. in Kotlin
 *     DPDrawWidget.content = Supplier { episodes.map { DPDrawWidget.Entry(it.title, it.num) } }
 * It is called on the main thread each time the widget's page is built, so it returns what is already loaded.
 * By default it gives an empty list, shown as 暂无内容.
 *
 * The listener hears onDPRequestStart; then, after a post, onDPRequestFail(-1, ...) for an empty list, or
 * onDPRequestSuccess (one map per entry, keys "title" and "episode"), then onDPPageChange(0) and onDPVideoPlay
 * for the first row. A tap on another row: onDPPageChange(row), onDPVideoPlay(its map). The current row is
 * highlighted.
 */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public final class DPDrawWidget implements IDPWidget {
    public static Supplier<List<Entry>> content = Collections::emptyList;

    private final Page page = new Page();

    DPDrawWidget(DPWidgetDrawParams params) {
        page.listener = params != null ? params.listener : null;
    }

    @Override
    public Fragment getFragment() {
        return page;
    }

    public static final class Entry {
        public final String title;
        public final int episode;

        public Entry(String title, int episode) {
            this.title = title != null ? title : "";
            this.episode = episode;
        }

        Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            map.put("title", title);
            map.put("episode", episode);
            return map;
        }
    }

    public static class Page extends Fragment {
        private static final int CURRENT = 0xFFFFE0B2;
        private static final IDPDrawListener NONE = new IDPDrawListener() {
        };

        private IDPDrawListener listener;
        private final List<TextView> rows = new ArrayList<>();
        private List<Entry> entries = Collections.emptyList();
        private int current = -1;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context context = inflater.getContext();
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            ScrollView root = new ScrollView(context);
            root.setBackgroundColor(Color.WHITE);
            root.addView(list);
            entries = new ArrayList<>(content.get());
            rows.clear();
            current = -1;
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                TextView row = row(context, entry.title + " 第" + entry.episode + "集");
                int index = i;
                row.setOnClickListener(v -> select(index));
                rows.add(row);
                list.addView(row);
            }
            if (entries.isEmpty()) {
                list.addView(row(context, "暂无内容"));
            }
            IDPDrawListener l = listener != null ? listener : NONE;
            l.onDPRequestStart(new HashMap<>());
            new Handler(Looper.getMainLooper()).post(() -> {
                if (entries.isEmpty()) {
                    l.onDPRequestFail(-1, "no content", new HashMap<>());
                    return;
                }
                List<Map<String, Object>> maps = new ArrayList<>();
                for (Entry entry : entries) {
                    maps.add(entry.toMap());
                }
                l.onDPRequestSuccess(maps);
                select(0);
            });
            return root;
        }

        private static TextView row(Context context, String text) {
            TextView row = new TextView(context);
            int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setTextSize(18);
            row.setTextColor(0xFF212121);
            row.setBackgroundColor(Color.WHITE);
            row.setText(text);
            return row;
        }

        private void select(int index) {
            if (index == current || index >= rows.size()) {
                return;
            }
            current = index;
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).setBackgroundColor(i == index ? CURRENT : Color.WHITE);
            }
            IDPDrawListener l = listener != null ? listener : NONE;
            l.onDPPageChange(index);
            l.onDPVideoPlay(entries.get(index).toMap());
        }
    }
}
