/* Stand-in for the Pangle ads SDK's draw (full-page video feed) ad (not served here): a TTFeedAd. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    TTDrawFeedAd(Context context) {
        super(context);
    }
}
