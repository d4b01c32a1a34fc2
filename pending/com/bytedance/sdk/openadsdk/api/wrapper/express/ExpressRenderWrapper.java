/*
 * Turns bridge event 6100 into a TTNativeAd.ExpressRenderListener.onRenderSuccess call, passing
 * the View from key 20032, an int width and height, and a boolean flag. Other codes only go to the
 * base handler.
 */
package com.bytedance.sdk.openadsdk.api.wrapper.express;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.api.listener.AdListenerBase;

public class ExpressRenderWrapper extends AdListenerBase<TTNativeAd.ExpressRenderListener> {

    public ExpressRenderWrapper(TTNativeAd.ExpressRenderListener listener) {
        super(listener);
    }

    @Override
    public ValueSet onEvent(int what, Result result) {

        switch (what) {

            case 6100:
                if (listener != null && result != null) {
                    ValueSet values = result.values();
                    if (values != null) {
                        View view = values.objectValue(20032, View.class);
                        // Width is read from 20036 and height from 20035, so the key numbers run
                        // in reverse order to the arguments.
                        int width = values.intValue(20036);
                        int height = values.intValue(20035);
                        boolean ret = values.booleanValue(20037);

                        listener.onRenderSuccess(view, width, height, ret);
                    }
                }
                break;

        }

        return super.onEvent(what, result);
    }
}
