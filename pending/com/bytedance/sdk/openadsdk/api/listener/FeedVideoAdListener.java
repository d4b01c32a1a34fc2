/*
 * Translates bridge events into TTFeedAd.VideoAdListener callbacks, with one switch case per event
 * code. Progress (1025) passes two longs from keys 20052 and 20053. Error (1021) passes the result
 * code together with an extra int from key 20050. The load, start, pause, continue and complete
 * codes wrap the Bridge under key 20038 in a new FeedAdImpl for the callback. Each case skips its
 * callback when the listener, the result or its values are null, and every code then goes to the
 * base class handler.
 */
package com.bytedance.sdk.openadsdk.api.listener;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;

public class FeedVideoAdListener extends AdListenerBase<TTFeedAd.VideoAdListener> {

    public FeedVideoAdListener(TTFeedAd.VideoAdListener listener) {
        super(listener);
    }

    @Override
    public ValueSet onEvent(int what, Result result) {
        switch (what) {
            case 1025:
                if (listener != null && result != null) {
                    ValueSet value = result.values();
                    if (value != null) {
                        long duration = value.longValue(20052);
                        // The first key feeds onProgressUpdate's first argument and the second key
                        // its second, in the order they are read.
                        long percent = value.longValue(20053);
                        listener.onProgressUpdate(duration, percent);
                    }
                }
                break;
            case 1020:
                if (listener == null || result == null) {
                    break;
                }
                ValueSet data0 = result.values();
                if (data0 != null) {
                    Bridge bridge0 = data0.objectValue(20038, Bridge.class);
                    // A new FeedAdImpl is built for each event, so successive callbacks for the
                    // same ad receive distinct wrapper objects.
                    listener.onVideoLoad(new FeedAdListenerWrapper.FeedAdImpl(bridge0));
                }
                break;
            case 1021:
                if (listener == null || result == null) {
                    break;
                }
                ValueSet data1 = result.values();
                if (data1 != null) {
                    int extra = data1.intValue(20050);
                    // The error code comes from the Result itself, not from its values; only the
                    // extra code is read from key 20050.
                    int errCode = result.code();
                    listener.onVideoError(errCode, extra);
                }
                break;
            case 1022:
                if (listener == null || result == null) {
                    break;
                }
                ValueSet data2 = result.values();
                if (data2 != null) {
                    Bridge bridge1 = data2.objectValue(20038, Bridge.class);
                    listener.onVideoAdStartPlay(new FeedAdListenerWrapper.FeedAdImpl(bridge1));
                }
                break;
            case 1023:
                if (listener == null || result == null) {
                    break;
                }
                ValueSet data3 = result.values();
                if (data3 != null) {
                    Bridge bridge2 = data3.objectValue(20038, Bridge.class);
                    listener.onVideoAdPaused(new FeedAdListenerWrapper.FeedAdImpl(bridge2));
                }
                break;
            case 1024:
                if (listener == null || result == null) {
                    break;
                }
                ValueSet data4 = result.values();
                if (data4 != null) {
                    Bridge bridge3 = data4.objectValue(20038, Bridge.class);
                    listener.onVideoAdContinuePlay(new FeedAdListenerWrapper.FeedAdImpl(bridge3));
                }
                break;
            case 1026:
                if (listener == null || result == null) {
                    break;
                }
                ValueSet data5 = result.values();
                if (data5 != null) {
                    Bridge bridge4 = data5.objectValue(20038, Bridge.class);
                    listener.onVideoAdComplete(new FeedAdListenerWrapper.FeedAdImpl(bridge4));
                }
                break;
            // Codes without a case, such as 1027, invoke no callback but still reach the base
            // handler below.
            default:
                break;
        }
        return super.onEvent(what, result);
    }



}
