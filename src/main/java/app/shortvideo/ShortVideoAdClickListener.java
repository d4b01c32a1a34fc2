/*
 * Handles three kinds of click, chosen by the type fixed at construction. Type 0, on a
 * ShortVideoActivity, asks the ad SDK to preload one reward video for the configured ad id and
 * hands the result to a RewardVideoAdCallback. Type 1, on a ShortVideoActivity2, opens a
 * TheaterDetailDialog whose episode picks go back to that activity. Any other type dismisses a
 * PromptDialog.
 */
package app.shortvideo;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.jz.jzdj.data.response.AdConfigBean;
import com.jz.jzdj.data.response.TheaterDetailBean;
import com.jz.jzdj.data.response.action.ActionUtil;
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity;
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2;

import dialogs.PromptDialog;
import dialogs.TheaterDetailDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ShortVideoAdClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // type selects which owner this shared listener acts for
        switch (type) {
            case 0:
                ShortVideoActivity activity = (ShortVideoActivity) target;
                int initialIndex = ShortVideoActivity.initialIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The ad id falls back to "0" when there is no config or the config has no id.
                AdConfigBean adConfigBean = activity.adConfig;
                // "0" means no ad is configured
                String adId = "0";
                if (adConfigBean != null) {
                    String configuredId = adConfigBean.getAd_id();
                    if (configuredId != null) {
                        adId = configuredId;
                    }
                }
                // For example, a config whose id is null leaves "0", so no ad is requested and
                // userActionAd keeps its old value.
                if (!Intrinsics.areEqual(adId, "0")) {
                    ActionUtil actionUtil = ActionUtil.INSTANCE;
                    // This is stored on the activity before the load starts, and it is set even
                    // when adNative turns out to be null.
                    activity.userActionAd = actionUtil.getUserActionAdBean(activity.adConfig);
                    // The request is for a single ad, loaded as a preload.
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(adId)
                            .setAdCount(1)
                            .setAdLoadType(TTAdLoadType.PRELOAD)
                            .build();
                    TTAdNative adNative = activity.adNative;
                    if (adNative != null) {
                        // The outcome is handled by a RewardVideoAdCallback bound to the same
                        // activity.
                        adNative.loadRewardVideoAd(adSlot, new RewardVideoAdCallback(activity));
                    }
                }
                break;
            case 1:
                ShortVideoActivity2 activity2 = (ShortVideoActivity2) target;
                int position = ShortVideoActivity2.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Without a loaded detail the tap does nothing; the dialog needs a non-null detail
                // bean.
                if (activity2.theaterDetail != null) {
                    TheaterDetailBean theaterDetailBean = activity2.theaterDetail;
                    Intrinsics.checkNotNull(theaterDetailBean);
                    TheaterDetailDialog dialog = new TheaterDetailDialog(activity2, theaterDetailBean);
                    // The listener is set before show, so episode picks go to a
                    // ShortVideo2EpisodeSelectListener for this activity.
                    dialog.selectListener = new ShortVideo2EpisodeSelectListener(activity2);
                    dialog.show();
                }
                break;
            default:
                PromptDialog promptDialog = (PromptDialog) target;
                int flag = PromptDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(promptDialog, "this$0");
                // Dismisses the dialog and does nothing else.
                promptDialog.dismiss();
                break;
        }
    }

    public ShortVideoAdClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
