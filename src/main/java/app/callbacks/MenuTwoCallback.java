package app.callbacks;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jz.jzdj.R;

/** The me page's 联系我们 row: shows the service hotline. */
public final class MenuTwoCallback implements View.OnClickListener {
    public static final MenuTwoCallback INSTANCE = new MenuTwoCallback();

    @Override
    public final void onClick(View view) {
        showHotline(view, R.string.me_menu_contact, R.string.me_contact_message);
    }

    /** A dialog titled [title] with [message] filled with the service hotline. */
    public static void showHotline(View view, int title, int message) {
        Context context = view.getContext();
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(context.getString(message, context.getString(R.string.me_service_phone)))
                .setPositiveButton(R.string.me_dialog_ok, null)
                .show();
    }
}
