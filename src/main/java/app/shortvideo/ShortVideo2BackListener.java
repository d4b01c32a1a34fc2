/*
 * Closes the ShortVideoActivity2 it was built with when the view is clicked. A null activity makes
 * the click throw NullPointerException instead of finishing anything.
 */
package app.shortvideo;

import android.view.View;

import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2;

import kotlin.jvm.internal.Intrinsics;

public final class ShortVideo2BackListener implements View.OnClickListener {
    public final ShortVideoActivity2 activity;

    public ShortVideo2BackListener(ShortVideoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShortVideoActivity2 activity = this.activity;
        int position = ShortVideoActivity2.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
