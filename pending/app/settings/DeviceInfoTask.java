/*
 * Runnable that triggers a settings report. It calls SettingsManager.report when there is no
 * app-log client, or when the client's a() returns a non-empty id; when that id is empty, it calls
 * the client's b() instead.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;

import com.pandora.common.env.Env;

public final class DeviceInfoTask implements Runnable {
    @Override
    public final void run() {
        Context context = Env.getApplicationContext();
        if(Env.getAppLogClient() ==null){
            SettingsManager.report(context);
        }else {
            String deviceId = Env.getAppLogClient().a();
            if(TextUtils.isEmpty(deviceId)) {
                Env.getAppLogClient().b();
            }else {
                SettingsManager.report(context);
            }
        }
    }
}
