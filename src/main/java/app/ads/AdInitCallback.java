/*
 * Receives the outcome of TTAdSdk initialisation. On success it initialises MediaInitHelper with
 * the stored application and logs the SDK's own success check; on failure it only logs the code
 * and message.
 */
package app.ads;

import android.app.Application;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jz.jzdj.app.advido.MediaInitHelper;

public final class AdInitCallback implements TTAdSdk.InitCallback {
    public final Application application;

    @Override
    public final void success() {
        MediaInitHelper.INSTANCE.init(this.application);

        Log.i("TTAdManagerHolder", "success: " + TTAdSdk.isInitSuccess());
    }

    public AdInitCallback(Application application) {
        this.application = application;
    }

    @Override
    public final void fail(int i, String str) {
        Log.i("TTAdManagerHolder", "fail:  code = " + i + " msg = " + str);
    }
}
