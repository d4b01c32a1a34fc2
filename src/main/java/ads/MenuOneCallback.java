/*
 * A shared click handler that opens UserTheaterRecordActivity through the mvvmhelper extension f,
 * passing that activity's defaultValue under the "data" key.
 */
package ads;

import android.os.Bundle;
import android.view.View;

import com.jz.jzdj.ui.activity.UserTheaterRecordActivity;

import me.hgj.mvvmhelper.ext.CommExtKt;

/** The me page's 观看记录 row: opens the watch history (data 0). */
public final class MenuOneCallback implements View.OnClickListener {
    /**
     * It holds no state, so one instance serves every caller.
     */
    public static final MenuOneCallback INSTANCE = new MenuOneCallback();

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", UserTheaterRecordActivity.defaultValue);
        CommExtKt.f(UserTheaterRecordActivity.class, bundle);
    }
}
