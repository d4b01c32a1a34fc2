/*
 * Stand-in for the Pangle ads SDK's express (template) feed ad (not served here): its view is the placeholder
 * block, as wide as the slot asked (60 dp high unless the slot gave a height). render() answers
 * onRenderSuccess, then onAdShow once the view is on screen; a tap answers onAdClicked. It plays no video, so
 * the video listener is kept and never called.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private static final int INTERACTION_TYPE = 0;

    // Transient: beans that carry an ad field are read by JSON reflection, and the SDK's ad is an interface there.
    private final transient AdPlaceholder ad;
    private transient ExpressAdInteractionListener listener;
    private transient ExpressVideoAdListener videoListener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        float height = slot.expressHeight > 0 ? slot.expressHeight : 60;
        ad = new AdPlaceholder(context, slot.expressWidth, height, () -> {
            if (listener != null) {
                listener.onAdShow(getExpressAdView(), INTERACTION_TYPE);
            }
        }, v -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE);
            }
        });
    }

    public View getExpressAdView() {
        return ad.view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        this.videoListener = listener;
    }

    public void render() {
        ad.render(() -> {
            if (listener != null) {
                listener.onRenderSuccess(ad.view, ad.widthDp, ad.heightDp);
            }
        });
    }

    /** Takes the view off its parent. */
    public void destroy() {
        ad.detach();
    }
}
