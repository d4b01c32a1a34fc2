package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/** The me page's 系统设置 row: opens the system settings of this app. */
public final class MenuFiveCallback implements View.OnClickListener {
    public static final MenuFiveCallback INSTANCE = new MenuFiveCallback();

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}
