/*
 * Builds and styles the inner-push card. create inflates the layout into a new view, then bind
 * stores the item, params and scene and applies the styles and the click action from the params.
 * The card starts hidden. show makes it visible and schedules it to hide again after the
 * configured duration. A click opens the draw player for the item, logs the click, reports through
 * the event tracker and hides the card. bind must run before show, because show and the click
 * handler read the stored params.
 */
package com.bytedance.sdk.dp.proguard.innerpush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.applog.VideoEventLogger;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.ImageInfo;
import com.bytedance.sdk.dp.proguard.report.EventReporter;
import com.bytedance.sdk.dp.proguard.settings.PlaySettings;
import com.bytedance.sdk.dp.utils.CountFormatter;
import com.bytedance.sdk.dp.utils.DisplayUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

class InnerPushView extends FrameLayout {
    private FeedItem item;
    private DPWidgetInnerPushParams params;
    private EventReporter eventTracker;
    private String sceneId;

    public InnerPushView(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    /**
     * The usual entry point; the constructor alone yields a view with no item or params.
     */
    public static InnerPushView create(DPWidgetInnerPushParams params, FeedItem item, String sceneId) {
        InnerPushView view = new InnerPushView(InnerManager.getContext());
        view.bind(item, params, sceneId);
        return view;
    }

    private void inflateLayout() {
        View.inflate(InnerManager.getContext(), R.layout.ttdp_push_view, this);
    }

    private void bindViews() {
        RelativeLayout layout = findViewById(R.id.ttdp_push_layout);
        try {
            // Background corners come from the params in dp and are converted to px.
            // setCornerRadii takes eight values, an x and a y radius for each corner in top-left,
            // top-right, bottom-right, bottom-left order. A background that isn't a
            // GradientDrawable, or missing radii, leaves the layout's own look.
            GradientDrawable background = (GradientDrawable) layout.getBackground();
            float[] radius = new float[params.mBackgroundRadius.length];
            for (int i = 0; i < params.mBackgroundRadius.length; i++) {
                radius[i] = DisplayUtils.dpToPx(params.mBackgroundRadius[i]);
            }
            background.setCornerRadii(radius);
            background.setColor(params.mBackgroundColor);
        } catch (Exception ignore) {
        }

        DPRoundImageView coverView = findViewById(R.id.ttdp_push_cover);
        String coverUrl = null;
        if (item.getCover() != null) {
            coverUrl = item.getCover().getUrl();
        }
        // fall back to the first image when there is no cover
        if (coverUrl == null && item.getImageList() != null && !item.getImageList().isEmpty()) {
            coverUrl = ((ImageInfo) item.getImageList().get(0)).getUrl();
        }

        // RGB_565 uses two bytes per pixel instead of ARGB_8888's four. When there is neither a
        // cover nor an image, a null URL is passed to the loader.
        ImageLoader.with(InnerManager.getContext())
                .load(coverUrl)
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565)
                .fit()
                .centerCrop()
                .into(coverView);
        try {
            // Uses the even indexes of the eight-value array, the x radius of each corner pair, as
            // whole pixels without dp conversion. A short array sets the first corners and leaves
            // the later ones unset.
            coverView.setCornerTopLeftRadius((int) params.mImageRadius[0]);
            coverView.setCornerTopRightRadius((int) params.mImageRadius[2]);
            coverView.setCornerBottomRightRadius((int) params.mImageRadius[4]);
            coverView.setCornerBottomLeftRadius((int) params.mImageRadius[6]);
        } catch (Exception ignore) {
        }


        TextView titleView = findViewById(R.id.ttdp_push_title);
        LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleView.setLayoutParams(titleLp);
        titleView.setText(item.getTitle());
        titleView.setTextSize(params.mTitleTextSize);
        titleView.setTextColor(params.mTitleTextColor);
        if (params.mTitleTypeface != null) {
            titleView.setTypeface(params.mTitleTypeface);
        }

        TextView watchView = findViewById(R.id.ttdp_push_watch_text);
        // The count is shortened by CountFormatter, with 2 as its second argument, and a fixed
        // suffix follows it. The line is hidden when mShowWatch is false.
        watchView.setText(CountFormatter.format(item.getWatchCount(), 2) + "人看过");
        watchView.setTextSize(params.mWatchTextSize);
        watchView.setTextColor(params.mWatchTextColor);
        if (params.mWatchTypeface != null) {
            watchView.setTypeface(params.mWatchTypeface);
        }
        watchView.setVisibility(params.mShowWatch ? VISIBLE : GONE);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player for this item with the draw ad code ids from PlaySettings and
                // the listeners from the params. The card then logs the click, reports through the
                // event tracker and hides at once.
                DPDrawPlayActivity.startInnerPush(item, PlaySettings.getInstance().getDrawAdCodeId(),
                        PlaySettings.getInstance().getDrawNativeAdCodeId(), params.mScene,
                        params.mListener,
                        params.mAdListener);
                VideoEventLogger.logClick(
                        "video_inner_push",
                        params.mComponentPosition,
                        params.mScene,
                        item,
                        null
                );
                reportDismiss();
                clearAnimation();
                setVisibility(GONE);
            }
        });

        // The card stays hidden after binding and appears only when show is called.
        setVisibility(GONE);
    }

    public void bind(FeedItem item, DPWidgetInnerPushParams params, String sceneId) {
        this.item = item;
        this.params = params;
        this.sceneId = sceneId;
        // This reporter is used only when the card is clicked.
        eventTracker = new EventReporter(null, sceneId, "inapp_push", null);
        bindViews();
    }

    private void reportDismiss() {
        if (eventTracker != null) {
            eventTracker.report(params.mScene);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        // Hides the card after mShowDuration milliseconds. The runnable is never removed, so a
        // second show within that time is still ended by the first timer.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnimation();
                setVisibility(GONE);
            }
        }, params.mShowDuration);
    }
}
