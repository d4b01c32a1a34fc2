package menu;

import android.view.View;

import com.jz.jzdj.R;

import app.callbacks.MenuTwoCallback;

/** The me page's 合作 row: shows whom to call for cooperation. */
public final class MenuFourCallback implements View.OnClickListener {
    public static final MenuFourCallback INSTANCE = new MenuFourCallback();

    @Override
    public final void onClick(View view) {
        MenuTwoCallback.showHotline(view, R.string.me_menu_cooperation, R.string.me_cooperation_message);
    }
}
