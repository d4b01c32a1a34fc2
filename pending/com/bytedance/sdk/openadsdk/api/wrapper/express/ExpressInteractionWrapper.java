/*
 * Extends ExpressAdListenerWrapper with code 1011, which calls onAdDismiss when the held listener
 * is a TTNativeExpressAd.AdInteractionListener. The parent then handles the same event.
 */
package com.bytedance.sdk.openadsdk.api.wrapper.express;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressInteractionWrapper extends ExpressAdListenerWrapper {

    public ExpressInteractionWrapper(TTNativeExpressAd.AdInteractionListener listener) {
        super(listener);
    }

    @Override
    public ValueSet onEvent(int what, Result result) {

        switch (what) {
            case 1011:
                Object cb = listener;
                // The instanceof test also rejects a null listener, so no separate null check is
                // needed.
                if (cb instanceof TTNativeExpressAd.AdInteractionListener) {
                    ((TTNativeExpressAd.AdInteractionListener) cb).onAdDismiss();
                }
                break;

        }

        return super.onEvent(what, result);
    }
}
