/*
 * Stand-in for Umeng analytics (com.umeng.umsdk:common, an analytics service not rebuilt here). Nothing is sent
 * anywhere: each event is recorded in memory, in order, with a copy of its values.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    /** One recorded event. */
    public static final class Event {
        public final String id;
        public final Map<String, Object> values;

        Event(String id, Map<String, Object> values) {
            this.id = id;
            this.values = values;
        }
    }

    private static final List<Event> events = new ArrayList<>();

    private MobclickAgent() {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> values) {
        Map<String, Object> copy = values == null ? new HashMap<>() : new HashMap<>(values);
        synchronized (events) {
            events.add(new Event(eventId, Collections.unmodifiableMap(copy)));
        }
    }

    /** Called before the process ends; nothing waits to be sent, so there is nothing to save. */
    public static void onKillProcess(Context context) {
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> recordedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
