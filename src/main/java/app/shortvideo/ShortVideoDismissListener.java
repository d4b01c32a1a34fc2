/*
 * On dialog dismiss, asks the ShortVideoActivity it holds to refresh its current video. It does
 * this however the dialog was closed, with no check on state.
 */
package app.shortvideo;

import android.content.DialogInterface;

import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShortVideoDismissListener implements DialogInterface.OnDismissListener {
    public final ShortVideoActivity activity;

    public ShortVideoDismissListener(ShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ShortVideoActivity activity = this.activity;
        int initialIndex = ShortVideoActivity.initialIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.updateCurrentVideo();
    }
}
