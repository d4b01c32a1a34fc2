package app.shortvideo;

import android.content.DialogInterface;

import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity;

import y3.g_2;

/**
 * Dismiss handler tied to one ShortVideoActivity. Every dismissal of the dialog refreshes that
 * activity's current video.
 */
public final class ShortVideoDismissListener implements DialogInterface.OnDismissListener {
    public final ShortVideoActivity activity;

    public ShortVideoDismissListener(ShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ShortVideoActivity activity = this.activity;
        int initialIndex = ShortVideoActivity.initialIndex;
        g_2.j(activity, "this$0");
        activity.updateCurrentVideo();
    }
}
