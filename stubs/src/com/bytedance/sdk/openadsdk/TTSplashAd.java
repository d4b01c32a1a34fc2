/*
 * Stand-in for the Pangle ads SDK's splash ad (not served here): its view is the placeholder block filling the
 * screen, with a 跳过 (skip) label in a corner. Once the view is on screen it answers onAdShow; then either
 * a tap on 跳过 answers onAdSkip, or after SHOW_MILLIS it answers onAdTimeOver (once; not after the view left
 * the screen). A tap elsewhere answers onAdClicked. It has no click-eye window and no card.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd {
    public static final long SHOW_MILLIS = 3000;
    private static final int INTERACTION_TYPE = 0;

    private final FrameLayout view;
    private AdInteractionListener listener;
    private ISplashClickEyeListener clickEyeListener;
    private ISplashCardListener cardListener;
    private boolean over;
    private final Runnable timeOver = () -> end(false);

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        AdPlaceholder ad = new AdPlaceholder(context, -1, -1, () -> {
            if (listener != null) {
                listener.onAdShow(getSplashView(), INTERACTION_TYPE);
            }
            AdPlaceholder.MAIN.postDelayed(timeOver, SHOW_MILLIS);
        }, v -> {
            if (listener != null) {
                listener.onAdClicked(getSplashView(), INTERACTION_TYPE);
            }
        });
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0xFF212121);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        skip.setPadding(pad * 2, pad, pad * 2, pad);
        skip.setOnClickListener(v -> end(true));
        view = new FrameLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.addView(ad.view);
        view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                AdPlaceholder.MAIN.removeCallbacks(timeOver);
            }
        });
        ad.render(() -> { });
    }

    private void end(boolean skipped) {
        if (over) {
            return;
        }
        over = true;
        AdPlaceholder.MAIN.removeCallbacks(timeOver);
        if (listener != null) {
            if (skipped) {
                listener.onAdSkip();
            } else {
                listener.onAdTimeOver();
            }
        }
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    public void setSplashCardListener(ISplashCardListener listener) {
        this.cardListener = listener;
    }

    /** No click-eye window: there is no size to give. */
    public int[] getSplashClickEyeSizeToDp() {
        return null;
    }

    public void splashClickEyeAnimationFinish() {
    }
}
