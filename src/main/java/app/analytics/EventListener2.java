/*
 * Listener callbacks: onEvent receives a tag, a category, a label, two long values and an extra
 * string, while onEventV3 receives an event name with optional JSON parameters.
 */
package app.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventListener2 {

    void onEvent(@NonNull String tag,
                 @NonNull String category,
                 String label,
                 long value,
                 long extValue,
                 String extra
    );

    void onEventV3(@NonNull String event,
                   @Nullable JSONObject params);
}
