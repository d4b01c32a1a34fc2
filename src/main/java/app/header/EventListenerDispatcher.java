/*
 * Passes each event on to every EventListener2 in the set, forwarding both event forms unchanged.
 * The copy-on-write set lets listeners be added or removed while a dispatch runs, since each loop
 * walks a snapshot. A listener added twice is held once.
 */
package app.header;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.EventListener2;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public final class EventListenerDispatcher implements EventListener2 {
    public final CopyOnWriteArraySet<EventListener2> listeners = new CopyOnWriteArraySet<>();

    @Override // app.analytics.EventListener2
    public final void onEvent(@NonNull String event, @NonNull String category, String label, long value, long extValue, String extJson) {
        for (EventListener2 listener : this.listeners) {
            listener.onEvent(event, category, label, value, extValue, extJson);
        }
    }

    @Override // app.analytics.EventListener2
    public final void onEventV3(@NonNull String event, @Nullable JSONObject params) {
        for (EventListener2 listener : this.listeners) {
            listener.onEventV3(event, params);
        }
    }
}
