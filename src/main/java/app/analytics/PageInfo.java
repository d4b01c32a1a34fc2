/*
 * Describes a page: path and title return nothing, and extra data comes back as JSON.
 */
package app.analytics;

import org.json.JSONObject;

public interface PageInfo {

    void path();

    void title();

    JSONObject getExtra();
}
