/*
 * Holds one shared JSON configuration and notifies registered listeners when it is first set.
 * Listeners live in a copy-on-write list, so a listener added during notification does not disturb
 * the loop.
 */
package app.config;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigManager {
    public JSONObject config;
    public CopyOnWriteArrayList<ConfigListener> listeners = new CopyOnWriteArrayList<>();

    public final synchronized boolean loadConfig(JSONObject config) {
        // Only the first successful load is kept; later calls skip this block and still return
        // true.
        if (this.config == null) {
            try {
                // A copy is built from the string form. If that parse throws JSONException, config
                // stays null, false is returned and a later call can try again.
                this.config = new JSONObject(config.toString());
                Iterator<ConfigListener> listenerIterator = listeners.iterator();
                while (listenerIterator.hasNext()) {
                    listenerIterator.next().onConfigLoaded();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    // Holds the shared instance.
    public static final class InstanceHolder {
        public static final ConfigManager instance = new ConfigManager();
    }
}
