/*
 * Receives the callback intent, passes it with this activity as the ApiEventHandler to the
 * open-API object obtained at creation, then closes at once. Type-4 responses are forwarded as a
 * bus event carrying the MediaResp. Successful type-2 responses show a toast listing the granted
 * permissions. Request and intent-error callbacks do nothing.
 */
package com.lib.lib_thirdparty.douyin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

import openbase.BaseReq;
import openbase.BaseResp;
import openshare.MediaResp;
import openimpl.DouYinOpenApiImpl;
import openhandler.ApiEventHandler;
import openapi.DouYinOpenApi;
import bus.BusEvent;
import store.KvStore;

public class DouYinEntryActivity extends ComponentActivity implements ApiEventHandler {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast on the next statement assumes the returned object is a DouYinOpenApiImpl; any
        // other implementation would throw ClassCastException here in onCreate.
        DouYinOpenApi douYinOpenApi= com.bytedance.sdk.open.douyin.a_2.create(DouYinEntryActivity.this);
        Intent intent=getIntent();
        ((DouYinOpenApiImpl) douYinOpenApi).handleIntent(intent,this);
        // Nothing to show: the result is handed on, then the screen that asked is back on top.
        finish();
    }

    @Override
    public final void onIntentError() {

    }

    @Override
    public final void onRequest(BaseReq req) {

    }

    @Override
    public final void onResponse(BaseResp resp) {
        Log.e("BaseResp","");
        // Only types 4 and 2 are handled; any other response type is dropped without feedback.
        if (resp.getType() == 4){
            MediaResp authResponse = (MediaResp) resp;
            // The share result goes to the page that asked for the share (WebActivity, event 1109).
            BusEvent<Object> event = new BusEvent<>(1109);
            event.data = authResponse;
            KvStore.post(event);
        }else if (resp.getType() == 2) {// 授权登录
            Authorization.Response authResponse = (Authorization.Response) resp;
            // A failed authorization shows nothing. On success the permissions are appended
            // through StringBuilder, so the toast shows grantedPermissions' string form.
            if (resp.isSuccess()) {
                Toast.makeText(DouYinEntryActivity.this, new StringBuilder("授权成功，获得权限：").append(authResponse.grantedPermissions).toString(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
