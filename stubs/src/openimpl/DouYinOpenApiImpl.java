/*
 * Stand-in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served; the app names
 * renamed copies of its classes): the API over an activity. handleIntent reads the
 * result that Douyin sends back to the app's entry activity (its type decides the response class).
 */
package openimpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

import java.lang.ref.WeakReference;

import openapi.DouYinOpenApi;
import openbase.BaseResp;
import openhandler.ApiEventHandler;
import openshare.MediaResp;
import openshare.ShareImpl;

public class DouYinOpenApiImpl implements DouYinOpenApi {
    public final AwemeCheck appCheck = new AwemeCheck();
    public final ShareImpl shareImpl;
    public final WeakReference<Activity> activityRef;

    public DouYinOpenApiImpl(Activity activity) {
        activityRef = new WeakReference<>(activity);
        shareImpl = new ShareImpl(activity.getApplicationContext(), "aw_jzdj_client_key");
    }

    public boolean handleIntent(Intent intent, ApiEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        int type = extras == null ? 0 : extras.getInt(BaseResp.KEY_TYPE);
        BaseResp resp = type == 4 ? new MediaResp() : type == 2 ? new Authorization.Response() : null;
        if (resp == null) {
            handler.onIntentError();
            return false;
        }
        resp.fromBundle(extras);
        handler.onResponse(resp);
        return true;
    }
}
