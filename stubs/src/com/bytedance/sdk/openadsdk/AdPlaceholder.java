/*
 * Part of the stand-in for the Pangle ads SDK (not served here): what every stand-in ad shows in place of a
 * creative, a solid block with the word 广告, and the main-thread queue that the SDK's callbacks go through.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class AdPlaceholder implements View.OnAttachStateChangeListener {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final String TEXT = "广告";

    final TextView view;
    /** The size that the ad reports once rendered, in dp; -1 where it fills its parent. */
    final float widthDp;
    final float heightDp;
    private final Runnable onShow;
    private boolean rendered;
    private boolean shown;

    AdPlaceholder(Context context, float widthDp, float heightDp, Runnable onShow, View.OnClickListener onClick) {
        this.widthDp = widthDp > 0 ? widthDp : -1;
        this.heightDp = heightDp > 0 ? heightDp : -1;
        this.onShow = onShow;
        float density = context.getResources().getDisplayMetrics().density;
        view = new TextView(context);
        view.setText(TEXT);
        view.setTextSize(16);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F51B5);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(px(this.widthDp, density), px(this.heightDp, density)));
        view.setOnClickListener(onClick);
        view.addOnAttachStateChangeListener(this);
    }

    private static int px(float dp, float density) {
        return dp > 0 ? Math.round(dp * density) : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** Rendering takes one turn of the main loop; the ad counts as shown once it is rendered and on screen. */
    void render(Runnable onRendered) {
        MAIN.post(() -> {
            rendered = true;
            onRendered.run();
            if (view.isAttachedToWindow()) {
                MAIN.post(this::show);
            }
        });
    }

    /** Takes the view off its parent, so that it can be put in another. */
    void detach() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (rendered) {
            MAIN.post(this::show);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    private void show() {
        if (!shown) {
            shown = true;
            onShow.run();
        }
    }
}
