package app.callbacks;

import android.view.View;

import com.jz.jzdj.R;

/** The me page's 意见反馈 row: tells where to give feedback. */
public final class MenuSevenCallback implements View.OnClickListener {
    public static final MenuSevenCallback INSTANCE = new MenuSevenCallback();

    @Override
    public final void onClick(View view) {
        MenuTwoCallback.showHotline(view, R.string.me_menu_feedback, R.string.me_feedback_message);
    }
}
