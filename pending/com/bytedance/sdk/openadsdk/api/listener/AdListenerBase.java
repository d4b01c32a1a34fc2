/*
 * Base for the ad event listeners: keeps the app's listener, which may be null, and returns null
 * from onEvent, the value each subclass returns after its own dispatch.
 */
package com.bytedance.sdk.openadsdk.api.listener;

import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class AdListenerBase<T> implements EventListener {
    public final T listener;

    public AdListenerBase(T listener) {
        this.listener = listener;
    }


    @Override
    public ValueSet onEvent(int type, Result result) {
        return null;
    }

}
