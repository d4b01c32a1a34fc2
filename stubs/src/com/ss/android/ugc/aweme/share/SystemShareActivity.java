/*
 * Stand-in for the Douyin app's share screen (the Douyin app isn't rebuilt): takes a share request and reports its
 * result to the caller's entry activity ("_aweme_open_sdk_params_caller_local_entry" of the caller package): done
 * (code 0) when the request names its caller's client key and media that it can read (at least one video path of an
 * existing file), else refused (-1, as Douyin refuses an unknown caller) or failed to send (-3, the SDK's
 * ERROR_CODE_SEND_FAIL: nothing to share).
 */
package com.ss.android.ugc.aweme.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import openshare.MediaResp;

public class SystemShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle request = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        MediaResp resp = new MediaResp();
        boolean known = request.getString("_aweme_open_sdk_params_client_key") != null;
        java.util.ArrayList<String> videos = request.getStringArrayList("_dyobject_video_paths");
        boolean media = false;
        if (videos != null) for (String path : videos) media |= path != null && new java.io.File(path).isFile();
        resp.errorCode = !known ? -1 : media ? 0 : -3;
        resp.errorMsg = !known ? "unknown caller" : media ? null : "no media";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("_aweme_open_sdk_params_state", request.getString("_aweme_open_sdk_params_state"));
        String caller = request.getString("_aweme_open_sdk_params_caller_package");
        String entry = request.getString("_aweme_open_sdk_params_caller_local_entry");
        if (caller != null && entry != null) {
            startActivity(new Intent().setClassName(caller, entry).putExtras(answer));
        }
        finish();
    }
}
