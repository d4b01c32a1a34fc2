/*
 * Receives session events as a numeric session id with a tag and JSON params, and session errors
 * as a message.
 */
package app.analytics;

import org.json.JSONObject;

public interface SessionCallback {

    void onSessionEvent(long sessionId,
                        String tag,
                        JSONObject params
    );

    void onSessionError(long sessionId, String error);
}
