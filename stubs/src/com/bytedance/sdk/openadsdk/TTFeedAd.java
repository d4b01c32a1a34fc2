/*
 * Stand-in for the Pangle ads SDK's feed ad as GroMore hands it (not served here): an express ad whose view is
 * the placeholder block filling its parent. render() answers onRenderSuccess, then onAdShow once the view is on
 * screen; a tap answers onAdClick.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFeedAd {
    private final AdPlaceholder ad;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private MediationExpressRenderListener listener;

    TTFeedAd(Context context) {
        ad = new AdPlaceholder(context, -1, -1, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public View getAdView() {
        return ad.view;
    }

    public String getTitle() {
        return AdPlaceholder.TEXT;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    public void render() {
        ad.render(() -> {
            if (listener != null) {
                listener.onRenderSuccess(ad.view, ad.widthDp, ad.heightDp, true);
            }
        });
    }

    /** Takes the view off its parent. */
    public void destroy() {
        ad.detach();
    }
}
