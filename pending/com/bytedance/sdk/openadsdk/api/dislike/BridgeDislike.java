/*
 * Adapts the TTAdDislike interface onto a Bridge by turning each method into a bridge.call with a
 * fixed numeric code. Arguments travel in a ValueSet keyed by the same code as the call. The
 * callback is wrapped in DislikeCallbackWrapper before it is sent. With a null bridge, every
 * method does nothing and the queries return false.
 */
package com.bytedance.sdk.openadsdk.api.dislike;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.api.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.api.listener.dislike.DislikeCallbackWrapper;

public class BridgeDislike implements TTAdDislike {

    /**
     * Public and mutable; every method rechecks it for null at call time, so a null bridge passed
     * to the constructor is tolerated.
     */
    public Bridge bridge;

    public BridgeDislike(Bridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public boolean isShow() {
        if (hasBridge()) {
            return bridge.call(6046, null, Boolean.class);
        }
        return false;
    }

    @Override
    public void resetDislikeStatus() {
        if (hasBridge()) {
            bridge.call(6045, null, null);
        }
    }

    @Override
    public void setDislikeInteractionCallback(DislikeInteractionCallback dislikeInteractionCallback) {
        if (hasBridge()) {
            // The caller's callback is wrapped before crossing the bridge, so the other side
            // receives a DislikeCallbackWrapper rather than the callback itself.
            bridge.call(6043, ValueSetBuilder.create()
                    .putObject(6043, new DislikeCallbackWrapper(dislikeInteractionCallback))
                    .build(), null);
        }
    }

    @Override
    public void setDislikeSource(String s) {
        if (hasBridge()) {
            bridge.call(6044, ValueSetBuilder.create()
                    .putString(6044, s).build(), null);
        }
    }

    @Override
    public void showDislikeDialog() {
        if (hasBridge()) {
            bridge.call(6042, null, null);
        }
    }

    private boolean hasBridge() {
        return bridge != null;
    }
}
