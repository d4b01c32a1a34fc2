/*
 * Routes render-fail, render-success, show and click bridge events to a
 * TTNativeExpressAd.ExpressAdInteractionListener, each reading the ad View from key 20032 of the
 * result values. Render failure takes its message and code from the Result itself, render success
 * takes two floats from 20008 and 20009, and show and click take an int type from 20007. A null
 * listener, result or values suppresses the callback, and the event always continues to the base
 * handler. ExpressInteractionWrapper extends this class to add one more code.
 */
package com.bytedance.sdk.openadsdk.api.wrapper.express;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.api.listener.AdListenerBase;

public class ExpressAdListenerWrapper extends AdListenerBase<TTNativeExpressAd.ExpressAdInteractionListener> {

    public ExpressAdListenerWrapper(TTNativeExpressAd.ExpressAdInteractionListener listener) {
        super(listener);
    }

    @Override
    public ValueSet onEvent(int what, Result result) {
        switch (what) {
            case 1007:
                if (listener != null && result != null) {
                    ValueSet values = result.values();
                    if (values != null) {
                        View view = values.objectValue(20032, View.class);
                        // Unlike the other cases, the failure details come from the Result rather
                        // than its values, yet the callback still needs non-null values to supply
                        // the View.
                        String dm = result.message();
                        int errCode = result.code();
                        listener.onRenderFail(view, dm, errCode);
                    }
                }
                break;
            case 1006:
                if (listener != null && result != null) {
                    ValueSet values = result.values();
                    if (values != null) {
                        View view = values.objectValue(20032, View.class);
                        float width = values.floatValue(20008);
                        float height = values.floatValue(20009);

                        listener.onRenderSuccess(view, width, height);
                    }
                }
                break;
            case 1008:
                if (listener != null && result != null) {
                    ValueSet values = result.values();
                    if (values != null) {
                        View view = values.objectValue(20032, View.class);
                        int type = values.intValue(20007);

                        listener.onAdShow(view, type);
                    }
                }
                break;
            case 1009:
                if (listener != null && result != null) {
                    ValueSet values = result.values();
                    if (values != null) {
                        View view = values.objectValue(20032, View.class);
                        int type = values.intValue(20007);

                        listener.onAdClicked(view, type);
                    }
                }
                // Codes without a case, such as 1011, leave the switch with no callback here.
                break;
        }
        return super.onEvent(what, result);
    }


}
