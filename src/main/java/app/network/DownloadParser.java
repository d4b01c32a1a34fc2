/*
 * Reads a JSON object's downinfo array and builds the downloads list with one fresh
 * InitTaskFactory for each array element.
 */
package app.network;

import java.util.ArrayList;

import app.startup.InitTaskFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DownloadParser {
    public ArrayList<InitTaskFactory> downloads;

    public final void parseDownloads(JSONObject downinfo) throws Throwable {
        // A null input, like a missing or empty array, leaves downloads as it was, so the field
        // stays null until a non-empty array is parsed.
        if(downinfo == null) return;
        downinfo.optString("stream_id");
        JSONArray infoArray = downinfo.optJSONArray("downinfo");
        if (infoArray != null && infoArray.length() > 0) {
            // Each non-empty parse replaces any earlier list; for example, an array of three
            // objects yields three entries.
            downloads = new ArrayList<>();
            int i = 0;
            while (i < infoArray.length()) {
                try {
                    // getJSONObject throws JSONException when an element is not an object; the
                    // catch rethrows it, ending the parse while downloads keeps the entries added
                    // before that element.
                    JSONObject info = infoArray.getJSONObject(i);
                    InitTaskFactory initTaskFactory = new InitTaskFactory();
                    if (info != null) {
                        info.optInt("trackType");
                        info.optLong("size");
                        info.optLong("costTime");
                        info.optLong("timestamp");
                        info.optString("loadType");
                        info.optString("host");
                    }
                    downloads.add(initTaskFactory);
                    i++;
                } catch (Exception e) {
                    throw e;
                }
            }
        }
    }
}
