/*
 * Callback that SettingsManager.oNotify invokes with the latest settings JSON while holding the
 * SettingsManager class lock.
 */
package app.settings;

import org.json.JSONObject;

public interface SettingsListener {
    void onUpdated(JSONObject settings);
}
