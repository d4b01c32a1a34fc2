/*
 * Maps bridge events about rewarded video ads onto the app's RewardVideoAdListener. Events 1002
 * and 1004 each read a Bridge under key 20003 and wrap it in RewardVideoAdImpl. Event 1002
 * delivers the ad to onRewardVideoAdLoad and event 1004 to the one-argument onRewardVideoCached.
 * Event 1001 reports an error, and 1003 calls the no-argument onRewardVideoCached.
 */
package com.bytedance.sdk.openadsdk.api.listener;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.api.listener.reward.ad.RewardVideoAdImpl;

public class RewardVideoEventListener extends AdListenerBase<TTAdNative.RewardVideoAdListener> {
    public RewardVideoEventListener(TTAdNative.RewardVideoAdListener rewardVideoAdListener) {
        super(rewardVideoAdListener);
    }

    @Override
    public ValueSet onEvent(int type, Result result) {
        switch (type) {
            case 1002:
                if (result != null && result.isSuccess()) {
                    ValueSet values = result.values();
                    if (values != null) {
                        // The ad is null when the key holds no Bridge; it is still wrapped and
                        // delivered.
                        final Bridge ad = values.objectValue(20003, Bridge.class);
                        if (listener != null) {
                            listener.onRewardVideoAdLoad(new RewardVideoAdImpl(ad));
                        }
                    }

                }
                break;
            case 1001:
                if (listener != null) {
                    // A null result is reported as -10000 with "unknown error".
                    listener.onError(result != null ? result.code() : -10000, result != null ? result.message() : "unknown error");
                }
                break;
            case 1003:
                if (listener != null) {
                    listener.onRewardVideoCached();
                }
                break;
            case 1004:
                // Delivered whether or not the result reports success; only a null value set skips
                // the callback.
                ValueSet values = result.values();
                if (values != null) {
                    final Bridge ad = values.objectValue(20003, Bridge.class);
                    if (listener != null) {
                        listener.onRewardVideoCached(new RewardVideoAdImpl(ad));
                    }
                }
                break;
        }
        return super.onEvent(type, result);
    }

}
