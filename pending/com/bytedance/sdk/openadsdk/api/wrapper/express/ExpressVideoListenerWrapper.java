/*
 * Maps bridge video events to a TTNativeExpressAd.ExpressVideoAdListener, using the same event
 * codes as the feed video listener but passing no ad objects. Progress and error need a non-null
 * result and values. Load, start, pause, continue, complete and the retry click (1027) need only a
 * listener, so they fire even when result is null. Every event then goes to the base handler.
 */
package com.bytedance.sdk.openadsdk.api.wrapper.express;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.api.listener.AdListenerBase;

public class ExpressVideoListenerWrapper extends AdListenerBase<TTNativeExpressAd.ExpressVideoAdListener> {

    public ExpressVideoListenerWrapper(TTNativeExpressAd.ExpressVideoAdListener listener) {
        super(listener);
    }

    @Override
    public ValueSet onEvent(int what, Result result) {
        switch (what) {

            case 1025:
                if (listener != null && result != null) {
                    ValueSet values = result.values();
                    if (values != null) {
                        // Duration from 20052 and current position from 20053 are passed to
                        // onProgressUpdate as its two longs, in that order.
                        long duration = values.longValue(20052);
                        long cPos = values.longValue(20053);
                        listener.onProgressUpdate(duration, cPos);
                    }
                }
                break;
            case 1020:
                if (listener != null) {
                    listener.onVideoLoad();
                }
                break;
            case 1021:
                if (listener != null && result != null) {
                    ValueSet values = result.values();
                    if (values != null) {
                        int extra = values.intValue(20050);
                        // The error code is the Result's own code, while the extra code comes from
                        // key 20050 of its values.
                        int errorCode = result.code();
                        listener.onVideoError(errorCode, extra);
                    }
                }
                break;
            case 1022:
                if (listener != null) {
                    listener.onVideoAdStartPlay();
                }
                break;
            case 1023:
                if (listener != null) {
                    listener.onVideoAdPaused();
                }
                break;
            case 1024:
                if (listener != null) {
                    listener.onVideoAdContinuePlay();
                }
                break;
            case 1026:
                if (listener != null) {
                    listener.onVideoAdComplete();
                }
                break;
            case 1027:
                if (listener != null) {
                    // 1027 has no case in FeedVideoAdListener, where it reaches no callback.
                    listener.onClickRetry();
                }
                break;
        }
        return super.onEvent(what, result);
    }

}
