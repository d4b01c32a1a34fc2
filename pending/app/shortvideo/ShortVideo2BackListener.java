package app.shortvideo;

import android.view.View;

import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2;

import y3.g_2;

/**
 * Back control for ShortVideoActivity2. It only finishes the activity, with no confirmation.
 */
public final class ShortVideo2BackListener implements View.OnClickListener {
    public final ShortVideoActivity2 activity;

    public ShortVideo2BackListener(ShortVideoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShortVideoActivity2 activity = this.activity;
        int position = ShortVideoActivity2.DEFAULT_POSITION;
        g_2.j(activity, "this$0");
        activity.finish();
    }
}
