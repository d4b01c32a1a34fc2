/*
 * Shares one picked video to Douyin, optionally with mini-app info taken from the launching
 * intent. onCreate checks that the app is installed and that a "min_bean" extra is present, then
 * asks for storage permissions. onRequestPermissionsResult opens a video picker only when both are
 * granted. onActivityResult turns the picked URI into a path, builds a ShareRequest and starts
 * Douyin's share screen using fields of DouYinOpenApiImpl. The fields api, minBean and videoPaths
 * carry state across these three callbacks, which run in that order.
 */
package com.lib.lib_thirdparty.douyin;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.lib.lib_thirdparty.model.ShareMinBean;

import openutil.AppLog;
import openutil.PackageUtils;

import openapi.DouYinOpenApi;

import openimpl.DouYinOpenApiImpl;

import app.startup.InitTaskFactory;

import openshare.ShareImpl;
import openshare.ShareRequest;

import java.util.ArrayList;

public class DouyinShareActivity  extends ComponentActivity {
    /**
     * Set in onCreate and read again in onActivityResult, where it is cast to DouYinOpenApiImpl to
     * reach appCheck, shareImpl and activityRef.
     */
    public DouYinOpenApi api;
    /**
     * Read from the "min_bean" extra; onCreate finishes when it is null, so a share normally
     * carries mini-app info.
     */
    public ShareMinBean minBean;

    /**
     * Order matters: onRequestPermissionsResult reads grantResults[0] as the write result and
     * grantResults[1] as the read result.
     */
    public String[] permissions={Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Passed by reference into VideoObject and cleared after each attempt, so each share carries
     * only the path just picked.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for picker code 10 builds a share; RESULT_CANCELED just closes, and other
        // result codes leave the activity open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10) {
                Uri originalUri = data.getData();
                String path = null;
                if (originalUri != null) {
                    String scheme = originalUri.getScheme();
                    // An empty scheme or file scheme gives the path directly; "http" keeps the
                    // whole URI string. Any other scheme, https included, leaves path null.
                    if (TextUtils.isEmpty(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
                        path = originalUri.getPath();
                    } else if ("http".equals(scheme)) {
                        path = originalUri.toString();
                    } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                        // Starting from an empty string lets the media-id lookup below run
                        // whenever this query finds nothing or throws.
                        path = "";
                        // Images.Media.DATA is the shared MediaColumns.DATA column, so this
                        // projection also fits the video table queried below.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        ContentResolver resolver = this.getContentResolver();
                        Cursor cursor = null;
                        try {
                            cursor = resolver.query(originalUri, proj, null, null, null);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    path = cursor.getString(0);
                                }
                                cursor.close();
                            }
                        } catch (Exception e) {
                        } finally {
                            if (null != cursor) {
                                try {
                                    cursor.close();
                                } catch (Exception e) {
                                }
                            }
                        }
                        // Fall back to looking the file up by its media id
                        if (TextUtils.isEmpty(path)) {
                            try {
                                // The id is the part after the colon when there is one: "video:42"
                                // gives "42", while a plain "42" is used as is.
                                String ss = originalUri.getLastPathSegment();
                                String id2 = "";
                                if (!TextUtils.isEmpty(ss) && ss.contains(":")) {
                                    String[] split = ss.split(":");
                                    id2 = split[1];
                                } else {
                                    id2 = ss;
                                }
                                // If this query returns null, the NullPointerException on
                                // moveToFirst is caught and path stays empty.
                                cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Video.Media._ID + "= ?", new String[]{id2}, null);
                                if (cursor.moveToFirst()) {
                                    path = cursor.getString(0);
                                }
                                cursor.close();
                            } catch (Exception e) {
                            } finally {
                                if (null != cursor) {
                                    try {
                                        cursor.close();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }
                // The path is added even when it is null or empty.
                videoPaths.add(path);
                ShareMinBean bean=minBean;
                ShareRequest request = new ShareRequest();
                VideoObject videoObject = new VideoObject();
                videoObject.mVideoPaths = videoPaths;
                MediaContent mediaContent = new MediaContent();
                mediaContent.mMediaObject = videoObject;
                request.mediaContent = mediaContent;
                request.state = "ss";
                // Mini-app info is attached only when a ShareMinBean was received; its four
                // strings are copied one to one.
                if (bean!=null){
                    MicroAppInfo microAppInfo = new MicroAppInfo();
                    microAppInfo.setAppTitle(bean.appTitle);
                    microAppInfo.setDescription(bean.description);
                    microAppInfo.setAppId(bean.appId);
                    microAppInfo.setAppUrl(bean.appUrl);
                    request.microAppInfo=microAppInfo;
                }
                // Tracks whether the share intent was started; it is only logged and does not
                // change what happens next.
                boolean isShare = true;
                DouYinOpenApiImpl apiImpl = (DouYinOpenApiImpl) api;
                // From here the share is built inline from the implementation's fields rather than
                // through a single share call.
                if (apiImpl.appCheck.isAppSupportShare()) {
                    ShareImpl shareImpl = apiImpl.shareImpl;
                    // The launching activity comes from activityRef; when it yields null the share
                    // is abandoned with a log entry.
                    Activity activity = apiImpl.activityRef.get();
                    String remoteAuthEntryActivity = apiImpl.appCheck.getRemoteAuthEntryActivity();
                    String remotePackage = "com.ss.android.ugc.aweme";
                    if (activity == null) {
                        AppLog.logError("ShareImpl", "share: activity is null");
                        isShare = false;
                    } else if (TextUtils.isEmpty(remotePackage)) {
                        AppLog.logError("ShareImpl", "share: remotePackageName is com.ss.android.ugc.aweme");
                        isShare = false;
                    } else if (request.checkArgs()) {
                        Bundle bundle = new Bundle();
                        Context context = shareImpl.context;
                        // Read the SDK version declared in the meta-data of the Douyin entry activity
                        int platformSdkVersion = -1;
                        if (context == null) {
                            AppLog.logError("AppUtil", "getPlatformSDKVersion: context is null");
                        } else if (TextUtils.isEmpty(remotePackage)) {
                            AppLog.logError("AppUtil", "getPlatformSDKVersion: platformPackageName is " + remotePackage);
                        } else if (PackageUtils.isAppInstalled(context, remotePackage)) {
                            try {
                                ComponentName componentName = new ComponentName(remotePackage,
                                        PackageUtils.buildComponentClassName(remotePackage, remoteAuthEntryActivity));
                                // GET_META_DATA is needed for activityInfo.metaData to be filled;
                                // without it the version could not be read.
                                ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
                                if (activityInfo == null) {
                                    AppLog.logError("AppUtil", "getPlatformSDKVersion: appInfo is null");
                                } else {
                                    Bundle metaData = activityInfo.metaData;
                                    if (metaData != null) {
                                        platformSdkVersion = metaData.getInt("BD_PLATFORM_SDK_VERSION", -1);
                                    } else {
                                        AppLog.logError("AppUtil", "getPlatformSDKVersion: appInfo.metaData is null");
                                    }
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                AppLog.logException("AppUtil", "getPlatformSDKVersion: fail to getActivityInfo", e);
                            }
                        } else {
                            AppLog.logError("AppUtil", "getPlatformSDKVersion: app has not installed " + remotePackage);
                        }
                        // The request's own content is written only when the installed app
                        // declares version 3 or more. With -1, for example when meta-data is
                        // missing, the bundle carries only the caller keys below and no video.
                        if (platformSdkVersion >= 3) {
                            request.toBundle(bundle);
                        }
                        bundle.putString("_aweme_open_sdk_params_client_key", shareImpl.clientKey);
                        bundle.putString("_aweme_open_sdk_params_caller_package", shareImpl.context.getPackageName());
                        bundle.putString("_aweme_open_sdk_params_caller_sdk_version", "1");
                        // When the request names no local entry, it defaults to the caller package
                        // plus ".douyinapi.DouYinEntryActivity"; a request-set value is not copied
                        // here.
                        if (TextUtils.isEmpty(request.callerLocalEntry)) {
                            bundle.putString("_aweme_open_sdk_params_caller_local_entry",
                                    shareImpl.context.getPackageName() + ".douyinapi.DouYinEntryActivity");
                        }
                        Bundle extras = request.extras;
                        if (extras != null) {
                            bundle.putBundle("_bytedance_params_extra", extras);
                        }
                        bundle.putString("_aweme_params_caller_open_sdk_name", "opensdk-china-external");
                        bundle.putString("_aweme_params_caller_open_sdk_version", "0.1.9.0");
                        Intent shareIntent = new Intent();
                        shareIntent.setComponent(new ComponentName(remotePackage,
                                "com.ss.android.ugc.aweme.share.SystemShareActivity"));
                        shareIntent.putExtras(bundle);
                        // CLEAR_TOP is added so an existing instance of the target share activity
                        // is brought forward instead of stacked again.
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        try {
                            // Request code 103 goes to the activity from activityRef; this class's
                            // onActivityResult reacts only to code 10 with RESULT_OK.
                            activity.startActivityForResult(shareIntent, 103);
                        } catch (Exception e) {
                            AppLog.logException("ShareImpl", "fail to startActivity", e);
                            isShare = false;
                        }
                    } else {
                        AppLog.logError("ShareImpl", "share: checkArgs fail");
                        isShare = false;
                    }
                } else {
                    isShare = false;
                }
                Log.e("isShare",""+isShare);

                // finish does not stop this method, so the list is still cleared after it.
                finish();
                videoPaths.clear();
            }
        }else if (resultCode == Activity.RESULT_CANCELED){
            finish();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api= com.bytedance.sdk.open.douyin.a_2.create(this);
        // The share flow starts only when the API object exists and appCheck reports the app
        // installed; otherwise a toast is shown and the screen closes.
        if (api!=null&&((DouYinOpenApiImpl) api).appCheck.isAppInstalled()){
            // The extra must be a ShareMinBean; another Serializable type here would throw
            // ClassCastException.
            minBean = (ShareMinBean) getIntent().getSerializableExtra("min_bean");
            if (minBean==null){
                finish();
                return;
            }
            // Request code 100 is the one matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,permissions,100);
        }else{
            InitTaskFactory.showToast("您还没有安装抖音APP");
            finish();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==100){
            boolean hasPermissionDismiss = false;

            // write needs at least two results with index 0 granted. read is true when index 1 was
            // denied. [GRANTED, GRANTED] opens the picker; [GRANTED, DENIED] or an empty array
            // closes with the toast.
            boolean write=grantResults.length > 1 && grantResults[0]==PackageManager.PERMISSION_GRANTED;
            boolean read =grantResults.length > 1 && grantResults[1]!=PackageManager.PERMISSION_GRANTED;

            //如果有拒绝权限就设置这个值为true
            if (read || !write) {
                hasPermissionDismiss = true;
            }
            if (grantResults.length > 0 && !hasPermissionDismiss) {
                // The picker result returns with request code 10, which onActivityResult uses to
                // build the share.
                Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
                openAlbumIntent.setType("video/*");
                openAlbumIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivityForResult(openAlbumIntent, 10);
            }else{
                Toast.makeText(this,"请设置必要权限",Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
