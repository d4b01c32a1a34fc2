/*
 * Adapts bridge events to a TTAdNative.FeedAdListener and exposes each loaded ad Bridge as a
 * FeedAdImpl. onEvent takes the List under key 20030 from a successful 1002 event, passes it
 * through toFeedAds, and delivers the result to onFeedAdLoad. A 1001 event goes to onError. Every
 * event then goes to the base handler. FeedAdImpl forwards video and reward listeners to its
 * bridge through call, and reads duration and view size from its values. getCustomVideo wraps a
 * nested Bridge in a CustomizeVideo whose report methods each make one bridge call.
 */
package com.bytedance.sdk.openadsdk.api.listener;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.api.ValueBuilder;
import com.bytedance.sdk.openadsdk.api.wrapper.reward.RewardListenerWrapper;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.ArrayList;
import java.util.List;

public class FeedAdListenerWrapper extends AdListenerBase<TTAdNative.FeedAdListener> {

    public FeedAdListenerWrapper(TTAdNative.FeedAdListener listener) {
        super(listener);
    }

    /**
     * Yields null for a null input; otherwise a new list holding one FeedAdImpl per Bridge
     * element. Non-Bridge elements are dropped, so three elements with one String give two ads,
     * and a list with no Bridge elements gives an empty list.
     */
    private List<TTFeedAd> toFeedAds(List<?> value) {
        List<TTFeedAd> feedAds = null;
        if (value != null) {
            feedAds = new ArrayList<>();
            for (int i = 0; i < value.size(); i++) {
                if (value.get(i) instanceof Bridge) {
                    Bridge bridge = (Bridge) value.get(i);
                    feedAds.add(new FeedAdImpl(bridge));
                }
            }
        }
        return feedAds;
    }

    @Override
    public ValueSet onEvent(int what, Result result) {

        if (what == 1002 && result != null && result.isSuccess()) {
            ValueSet value = result.values();
            if (value != null) {
                // When ls is null, toFeedAds returns null and onFeedAdLoad receives null rather
                // than an empty list.
                List<?> ls = value.objectValue(20030, List.class);
                if (listener != null) {
                    List<TTFeedAd> feedAds = toFeedAds(ls);
                    ((TTAdNative.FeedAdListener)listener).onFeedAdLoad(feedAds);
                }
            }
        } else if (what == 1001) {
            if (listener != null) {
                TTAdNative.FeedAdListener l = listener;
                // A null result still reports an error, with code -10000 and message "unknown
                // error".
                l.onError(result != null ? result.code() : -10000,
                        result != null ? result.message() : "unknown error");
            }
        }
        return super.onEvent(what, result);
    }




    public static class FeedAdImpl extends NativeAdWrapper.FeedAdBase implements TTFeedAd {

        public FeedAdImpl(Bridge bridge) {
            super(bridge);
        }

        @Override
        public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> localInteractionViews, TTNativeAd.AdInteractionListener listener, MediationViewBinder mediationViewBinder) {
        }


        @Override
        public void setVideoAdListener(final TTFeedAd.VideoAdListener l) {
            // Nothing is registered when hasBridge() is false. The listener is wrapped in
            // FeedVideoAdListener so that bridge events reach its VideoAdListener callbacks, and
            // it is sent under key 20034 with call 6101.
            if (hasBridge()) {
                ValueSet set = ValueBuilder.create()
                        .putObject(20034, new FeedVideoAdListener(l)).build();
                bridge.call(6101, set, null);
            }
        }

        /**
         * 获取视频时长
         * @return 视频时长
         */
        @Override
        public double getVideoDuration() {
            return hasValues() ? values.doubleValue(6103) : 0.0;
        }

        @Override
        public int getAdViewWidth() {
            // Like duration and height, falls back to 0 when hasValues() is false.
            return hasValues() ? values.intValue(6105) : 0;
        }

        @Override
        public int getAdViewHeight() {
            return hasValues() ? values.intValue(6106) : 0;
        }

        @Override
        public void setVideoRewardListener(TTFeedAd.VideoRewardListener l) {
            if (hasBridge()) {
                ValueSet set = ValueBuilder.create()
                        .putObject(20034, new RewardListenerWrapper(l)).build();
                bridge.call(6102, set, null);
            }
        }

        @Override
        public CustomizeVideo getCustomVideo() {
            Bridge bridge;
            // Returns null when there are no values or no Bridge at key 6104. The assignment
            // inside the condition captures that Bridge, and every CustomizeVideo method below
            // works through it.
            if (!hasValues() || (bridge = values.objectValue(6104, Bridge.class)) == null) {
                return null;
            }

            // bridge impl.
            return new CustomizeVideo() {

                @Override
                public String getVideoUrl() {
                    String url = null;
                    // Read on each call from the bridge's current values; null if the bridge has
                    // no values.
                    ValueSet set = bridge.values();
                    if (set != null) {
                        url = set.stringValue(1028);
                    }
                    return url;
                }

                @Override
                public void reportVideoStart() {
                    bridge.call(1029, null, null);
                }

                @Override
                public void reportVideoPause(long position) {
                    // Pause, continue, break and error reports send the position under key 20054;
                    // start, finish and auto-start send no arguments.
                    bridge.call(1030, ValueBuilder.create()
                            .putLong(20054, position).build(), null);
                }

                @Override
                public void reportVideoContinue(long position) {
                    bridge.call(1031, ValueBuilder.create()
                            .putLong(20054, position).build(), null);
                }

                @Override
                public void reportVideoFinish() {
                    bridge.call(1032, null, null);
                }

                @Override
                public void reportVideoError(long position, int errorCode, int extraCode) {
                    // errorCode goes under 20051 and extraCode under 20050, the same keys
                    // reportVideoStartError uses without a position.
                    bridge.call(1036, ValueBuilder.create()
                            .putLong(20054, position)
                            .putInt(20051, errorCode)
                            .putInt(20050, extraCode)
                            .build(), null);
                }

                @Override
                public void reportVideoStartError(int errorCode, int extraCode) {
                    bridge.call(1035, ValueBuilder.create()
                            .putInt(20051, errorCode)
                            .putInt(20050, extraCode)
                            .build(), null);
                }

                @Override
                public void reportVideoAutoStart() {
                    bridge.call(1034, null, null);
                }

                @Override
                public void reportVideoBreak(long position) {
                    bridge.call(1033, ValueBuilder.create()
                            .putLong(20054, position).build(), null);
                }
            };
        }
    }
}
