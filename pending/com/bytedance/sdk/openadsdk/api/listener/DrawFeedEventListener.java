/*
 * Turns bridge events about draw-feed ad loading into calls on the app's DrawFeedAdListener. A
 * successful event 1002 reads a list under key 20030, wraps each Bridge element in DrawFeedAdImpl
 * and passes the list to onDrawFeedAdLoad. Event 1001 forwards an error. DrawFeedAdImpl extends
 * the feed-ad wrapper and adds three draw-only setters, each forwarding to the ad's bridge under
 * its own call code.
 */
package com.bytedance.sdk.openadsdk.api.listener;

import android.graphics.Bitmap;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.api.listener.draw.DrawVideoListenerWrapper;
import com.bytedance.sdk.openadsdk.api.ValueSetBuilder;

import java.util.ArrayList;
import java.util.List;

public class DrawFeedEventListener extends AdListenerBase<TTAdNative.DrawFeedAdListener> {
    public DrawFeedEventListener(TTAdNative.DrawFeedAdListener drawFeedAdListener) {
        super(drawFeedAdListener);
    }

    @Override
    public ValueSet onEvent(int type, Result result) {
        switch (type) {
            case 1002:
                // A failed or null result on the load event is ignored here, and no error callback
                // is made for it.
                if (result != null && result.isSuccess()) {
                    ValueSet values = result.values();
                    if (values != null) {
                        List<Bridge> list = values.objectValue(20030, List.class);
                        if (listener != null) {
                            // If the key is missing, the listener receives null rather than an
                            // empty list.
                            final List<TTDrawFeedAd> ttDrawFeedAds = toDrawFeedAds(list);
                            listener.onDrawFeedAdLoad(ttDrawFeedAds);
                        }
                    }
                }
                break;
            case 1001:
                if (listener != null) {
                    // A null result still reports an error, using -10000 and "unknown error" in
                    // place of the missing code and message.
                    listener.onError(result != null ? result.code() : -10000, result != null ? result.message() : "unknown error");
                }
                break;
        }
        // Event types other than 1001 and 1002 pass through without any callback.
        return super.onEvent(type, result);
    }

    private List<TTDrawFeedAd> toDrawFeedAds(List<?> list) {
        List<TTDrawFeedAd> feedAds = null;
        if (list != null) {
            feedAds = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Non-Bridge entries are skipped, so the ad list can be shorter than the raw list.
                if (list.get(i) instanceof Bridge) {
                    feedAds.add(new DrawFeedAdImpl((Bridge) list.get(i)));
                }
            }
        }

        return feedAds;
    }

    public static class DrawFeedAdImpl extends FeedAdListenerWrapper.FeedAdImpl implements TTDrawFeedAd {

        public DrawFeedAdImpl(Bridge bridge) {
            super(bridge);
        }

        @Override
        public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
            if (hasBridge()) {
                bridge.call(6108, ValueSetBuilder.create()
                        .putBoolean(20056, canInterruptVideoPlay).build(), null);
            }
        }

        @Override
        public void setDrawVideoListener(TTDrawFeedAd.DrawVideoListener listener) {
            if (hasBridge()) {
                bridge.call(6110, ValueSetBuilder.create()
                        .putObject(20034, new DrawVideoListenerWrapper(listener)).build(), null);
            }
        }

        @Override
        public void setPauseIcon(Bitmap bitmap, int h5Height) {
            if (hasBridge()) {
                // Both values go in one call, the bitmap under 20057 and the height under 20058.
                bridge.call(6109, ValueSetBuilder.create()
                        .putObject(20057, bitmap)
                        .putInt(20058, h5Height).build(), null);
            }
        }
    }
}
