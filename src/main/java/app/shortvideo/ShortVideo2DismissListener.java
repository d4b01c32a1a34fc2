/*
 * Attached to a dialog shown over a ShortVideoActivity2, and resumes playback when that dialog
 * closes, but only if the current episode is unlocked.
 */
package app.shortvideo;

import android.content.DialogInterface;

import com.jz.jzdj.data.response.TheaterDetailBean;
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2;

import kotlin.jvm.internal.Intrinsics;

public final class ShortVideo2DismissListener implements DialogInterface.OnDismissListener {
    public final ShortVideoActivity2 activity;

    public ShortVideo2DismissListener(ShortVideoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ShortVideoActivity2 activity = this.activity;
        int position = ShortVideoActivity2.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int currentPosition = activity.currentPosition;
        TheaterDetailBean theaterDetailBean = activity.theaterDetail;
        // only episodes below the unlock count can be played
        if (currentPosition < (theaterDetailBean != null ? theaterDetailBean.getUnlock() : 0)) {
            activity.playCurrentVideo(false);
        }
    }
}
