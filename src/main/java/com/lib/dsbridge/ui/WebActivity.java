/*
 * Shows a web page from the "url" intent extra in a DWebView borrowed from WebViewPool and returns
 * that view to the pool when the activity is destroyed. initView(Bundle) records the activity's
 * hash code and subscribes a navigation channel keyed by it. initData then reads the URL,
 * initView() inflates a title-bar layout and attaches the pooled view, and configWebView installs
 * clients, the "asyn" JavaScript namespace and settings before loading the page. Back presses from
 * the key, title bar and buttons all go through goBlack. Bus events complete pending JsAsyncApi
 * callbacks or start a storage permission request that leads to a picker dialog, and
 * onActivityResult uploads the picked images.
 */
package com.lib.dsbridge.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import statusbar.StatusBarUtil;

import com.lib.base_module.baseUI.BaseActivity;
import com.lib.base_module.router.RouterJump;
import com.lib.base_module.util.UploadOSS;
import com.lib.common.picker.PickerDialog;
import com.lib.common.widget.CustomTitleBar;
import com.lib.dsbridge.R;
import com.lib.dsbridge.WebViewPool;
import com.lib.dsbridge.bridge.api.JsAsyncApi;
import com.lib.dsbridge.bridge.wendu.dsbridge.DWebView;
import com.lib.dsbridge.util.WebUtils;
import me.hgj.mvvmhelper.base.BaseViewModel;
import com.lib.lib_net.databinding.ActivityBaseBinding;
import com.lzy.imagepicker.bean.ImageItem;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

import bus.MessageBus;
import app.startup.InitTaskFactory;
import bus.BusEvent;
import com.alibaba.fastjson.JSON;

/**
 * Also acts as the click listener for the back and close buttons, which are wired only in the
 * full-screen layout.
 */
public class WebActivity extends BaseActivity<BaseViewModel, ActivityBaseBinding> implements View.OnClickListener {

    private static final String BLANK_URL = "about:blank";

    private static final int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * Order matters: onRequestPermissionsResult reads grantResults[0] as write and grantResults[1]
     * as read, following this array.
     */
    public String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set once in initView(Bundle) before configWebView, so the MessageBus channel name and the
     * JsAsyncApi instance get the same number.
     */
    private int hashCode;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    private HybridWebViewClient hybridWebViewClient;
    private DWebView mWebView;


    public LinearLayout web_container;
    public CustomTitleBar webBar;
    public View title_bar_bg;
    public ImageView black_left_icon;
    public ImageView black_close_icon;
    public View web_bar_parent;
    public FrameLayout parent;
    public ProgressBar progressBar;
    private String url = "";

    /**
     * Only the exact string "1" selects the full-screen layout, the scroll-driven title bar and
     * showHeight; any other value, null included, gives the plain layout.
     */
    public String fullScreen;

    /**
     * Set by onBackPressed so that scroll callbacks arriving while the activity exits stop
     * changing the title bar.
     */
    private boolean backing = false;

    private final boolean isFirstPage = false;

    /**
     * Needs mWebView already taken from the pool and hashCode already set; every setting and
     * listener here is applied before loadUrl, so the first page loads with them.
     */
    private void configWebView() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is looked up in initView before this client is created, but the check
                // keeps late callbacks harmless if it is missing.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // At 100 the bar is hidden; any lower value re-shows it, so a new navigation
                    // after a finished load brings the bar back.
                    if (100 == newProgress) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (View.GONE == progressBar.getVisibility()) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (webBar == null) return;
                // Titles that look like URLs or equal about:blank are ignored, so the bar keeps
                // its last readable title instead of showing an address.
                if (title != null && !WebUtils.isUrl(title) && !BLANK_URL
                        .equals(title)) {
                    webBar.setTitle(title);
                }
            }
        };

        hybridWebViewClient = new HybridWebViewClient();
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        mWebView.setWebViewClient(hybridWebViewClient);
        // Exposes JsAsyncApi to page scripts under the namespace "asyn"; onDestroy removes it by
        // the same name.
        mWebView.addJavascriptObject(new JsAsyncApi(hashCode, mWebView), "asyn"); //register as
        // "asyn" namesapce
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        // 设置可以支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true);
        // 设置是否出现缩放工具
        mWebView.getSettings().setDisplayZoomControls(false);
        // 禁止出现滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //扩大比例的缩放
        mWebView.getSettings().setUseWideViewPort(true);
        //存储的最大容量
        mWebView.getSettings().setDomStorageEnabled(true);
        //缓存机制
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        //设置可以访问文件
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setLoadWithOverviewMode(false);
        //开启定位
        mWebView.getSettings().setGeolocationEnabled(true);
        //启用支持javascript
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSavePassword(true);
        //设置可以支持缩放
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        mWebView.loadUrl(url);
        // Downloads started by the page are handed to WebUtils.download with the page's URL,
        // disposition and MIME type; the user agent and length are dropped.
        mWebView.setDownloadListener((url, userAgent, contentDisposition,
                                      mimetype,
                                      contentLength) -> WebUtils.download(WebActivity.this, url,
                contentDisposition, mimetype));

        // The scroll listener is installed only for the full-screen style, where showHeight has
        // been set.
        if ("1".equals(fullScreen)) {
            mWebView.setScrollListener(new DWebView.OnScrollListener() {
                @Override
                public void onScrollUp() {

                }

                @Override
                public void onScrollDown() {

                }

                @Override
                public void scrollHeight(int i) {
                    // The reported scroll height is doubled before use, so the bar reaches full
                    // opacity after half of showHeight of actual scroll.
                    dyChangeToolbar(i * 2);
                }
            });
        }
    }


    // Fades the title bar in as the page scrolls down, relative to showHeight
    private void dyChangeToolbar(int dy) {
        // Once a back press has started, scrolling no longer touches the bar.
        if (backing) {
            return;
        }
        // value is scroll over showHeight; with showHeight 460 and dy 230, value is 0.5 and the
        // bar stays hidden, while dy 345 gives 0.75 and a half-visible bar. Past 1 it is shown
        // fully, and at dy 0 with no fade range nothing changes.
        float value = dy / (showHeight * 1.0f);
        if (value <= 1) {
            if (value <= 0.5) {
                setAlpha(value, 0);
            } else setAlpha(value, 1);
        } else if (dy != 0) {
            fullShowToolbar();
        }
    }

    /**
     * Final state of the fade: bar and background fully opaque on white.
     */
    private void fullShowToolbar() {
        webBar.setAlpha(1.0f);
        title_bar_bg.setAlpha(1.0f);
        title_bar_bg.setBackgroundColor(Color.WHITE);
    }

    /**
     * Reads the URL from the intent extra "url", sets showHeight for the full-screen style, then
     * builds the views and the WebView.
     */
    public void initData(Bundle data) {
        fullScreen = null;
        url = getIntent().getStringExtra("url");
        if (TextUtils.equals("1", fullScreen)) {
            // Scroll distance over which the title bar fades in; it stays 0 in the plain style.
            showHeight = getResources().getDimensionPixelSize(com.lib.lib_style.R.dimen.qb_px_460);
        }
        initView();
    }

    public int showHeight;

    public int statusBarHeight;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.web_page);

        hashCode = hashCode();
        // The observer is bound to this activity's lifecycle; each non-empty URL posted on the
        // channel for this hash code is opened through RouterJump.
        MessageBus.with("event_navigation_push" + hashCode).observe(this,
                new Observer<String>() {
                    @Override
                    public void onChanged(String url) {
                        if (!TextUtils.isEmpty(url)) {
                            RouterJump.toAny(WebActivity.this, url);
                        }
                    }
                });

        // A missing "WEB_BUNDLE" extra is replaced by an empty bundle so initData always gets a
        // non-null argument.
        Bundle web_bundle = getIntent().getBundleExtra("WEB_BUNDLE");
        if (web_bundle == null) {
            web_bundle = new Bundle();
        }
        initData(web_bundle);
    }


    /**
     * Formats as lowercase hex padded to at least two digits: 10 gives "0a", 255 gives "ff", and
     * 300 gives "12c".
     */
    public static String numToHex(int d) {
        return String.format("%02x", d);
    }

    /**
     * Inflates one of two title-bar layouts into web_container, then attaches the pooled WebView
     * to parent_for_web_view filling it, and finally calls configWebView.
     */
    private void initView() {
        web_container = findViewById(R.id.web_container);
        if (TextUtils.equals("1", fullScreen)) {
            LayoutInflater.from(this).inflate(R.layout.web_page_style_2, web_container, true);
            webBar = findViewById(R.id.web_bar);
            title_bar_bg = findViewById(R.id.title_bar_bg);
            black_left_icon = findViewById(R.id.black_left_icon);
            black_close_icon = findViewById(R.id.black_close_icon);
            black_close_icon.setVisibility(View.GONE);
            web_bar_parent = findViewById(R.id.web_bar_parent);
            View black_left_btn = findViewById(R.id.black_left_btn);
            View black_close_btn = findViewById(R.id.black_close_btn);
            black_left_btn.setOnClickListener(this);
            black_close_btn.setOnClickListener(this);
            // getIdentifier returns 0 when the system dimension is not found, and statusBarHeight
            // then stays 0 with no extra padding.
            int resId = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            statusBarHeight = 0;
            if (resId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resId);
            }
            // Each of the background, bar parent and bar grows by the status bar height so the
            // translucent status bar sits over them rather than over the bar's content.
            title_bar_bg.setLayoutParams(new RelativeLayout.LayoutParams(title_bar_bg.getLayoutParams().width,
                    title_bar_bg.getLayoutParams().height + statusBarHeight));

            int height = web_bar_parent.getLayoutParams().height + statusBarHeight;
            Log.d("TAG", "height : " + height);
            web_bar_parent.setLayoutParams(new RelativeLayout.LayoutParams(web_bar_parent.getLayoutParams().width
                    , height));
            webBar.setLayoutParams(new RelativeLayout.LayoutParams(webBar.getLayoutParams().width
                    , height));
        } else {
            LayoutInflater.from(this).inflate(R.layout.web_page_style_1, web_container, true);
            webBar = findViewById(R.id.web_bar);
        }
        parent = findViewById(R.id.parent_for_web_view);
        progressBar = findViewById(R.id.web_view_progress_bar);
        mWebView = WebViewPool.getInstance().getWebView(this);
        parent.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        webBar.setLeftClickListener(v -> goBlack());

        // Lets DWebView show or hide the title bar; hiding uses GONE, so the bar gives up its
        // space.
        mWebView.setVisiableTitleBar(new DWebView.VisiableTitleBar() {
            @Override
            public void showTitleBar(boolean isShow) {
                webBar.setVisibility(isShow ? View.VISIBLE
                        : View.GONE);
            }
        });
        // 设置关闭按钮，关闭webview页面
        webBar.setCloseListener(v -> {
            if (isFirstPage) return;
            onBackPressed();
        });

        configWebView();
    }


    /**
     * withAlpha 0 hides the bar and background and shows the standalone back icon over the page; 1
     * fades the bar in linearly.
     */
    private void setAlpha(float value, int withAlpha) {
        try {
            if (withAlpha == 0) {
                webBar.setAlpha(0f);
                title_bar_bg.setAlpha(0f);
                black_left_icon.setVisibility(View.VISIBLE);
                black_close_icon.setVisibility(View.GONE);
                StatusBarUtil.applyTranslucent(this);
                StatusBarUtil.applyLightMode(this);
            } else {
                // Maps value 0.5..1 onto alpha 0..1: value 0.75 gives 0.5.
                float alpha = (value - 0.5f) * 2;
                webBar.setAlpha(alpha);
                title_bar_bg.setBackgroundColor(Color.WHITE);
                title_bar_bg.setAlpha(alpha);
                black_left_icon.setVisibility(View.GONE);
                black_close_icon.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes back in page history when possible, but closes the activity when the previous entry is
     * about:blank, so a blank start page is never shown. With history [about:blank, page] at index
     * 1, the activity finishes.
     */
    private void goBlack() {
        if (mWebView.canGoBack()) {
            WebBackForwardList history = mWebView.copyBackForwardList();
            int index = history.getCurrentIndex();
            if (index > 0 && BLANK_URL.equals(history.getItemAtIndex(index - 1).getOriginalUrl())) {
                onBackPressed();
            } else {
                mWebView.goBack();
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for the back key, so the system's default back handling is skipped
        // and goBlack decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBlack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void receiveEvent(@NonNull BusEvent event) {
        super.receiveEvent(event);
        switch (event.code) {

            // Serializes the event data to JSON and completes the pending handlerDY callback with
            // it.
            case 1109:
                try {
                    String toJSONString = JSON.toJSONString(event.data);
                    JsAsyncApi.handlerDY.complete(toJSONString);
                    // Clearing the static handler completes it at most once; a later event with no
                    // new handler throws inside the try and is only logged.
                    JsAsyncApi.handlerDY = null;
                } catch (Exception e) {
                    Log.e("JsCallback", e.getMessage());
                }
                break;
            case 1110:
                //检测权限
                ActivityCompat.requestPermissions(this, mPermissionList,
                        100);
                break;
            case 1111:  // 相册
                try {
                    // Passes the event data as text to the pending pick-image callback; a failure
                    // is logged, not rethrown.
                    JsAsyncApi.handlerPickImage.complete(event.data.toString());
                } catch (Exception e) {
                    Log.e("JsCallback", e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.black_left_btn) {
            goBlack();
        } else if (id == R.id.black_close_btn) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webBar != null) {
            webBar.setLeftClickListener(null);
        }
        try {
            if (mWebView != null) {
                // The pooled view must leave this activity's hierarchy before it is reset and
                // handed to another screen.
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
                // Removes both the namespace registered here and "_dsb", and turns JavaScript off,
                // so a reused view keeps no bridge objects from this page.
                mWebView.removeJavascriptObject("asyn");
                mWebView.removeJavascriptObject("_dsb");
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.setDownloadListener(null);
                mWebView.setScrollListener(null);
                WebViewPool.getInstance().resetWebView(mWebView);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Raised before the base handling so scroll callbacks that arrive while finishing leave
        // the bar alone.
        backing = true;
        super.onBackPressed();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the base class toolbar; this screen uses its own title bar layout.
        if (mToolbar != null) {
            mToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume so the translucent, light status bar holds after returning from
        // other screens.
        StatusBarUtil.applyTranslucent(this);
        StatusBarUtil.applyLightMode(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            boolean writeExternal = grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readExternal = grantResults.length > 1
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            // Both storage permissions must be granted; a partial or empty result, as when the
            // dialog is dismissed, shows a short toast asking for them.
            if (grantResults.length > 0 && writeExternal && readExternal) {

                PickerDialog fragment = new PickerDialog();
                fragment.show(getSupportFragmentManager(), "WebPickerDialog");

            } else {
                Toast.makeText(WebActivity.this, "请设置必要权限", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks resultCode, not requestCode, so any activity returning 1004 leads here.
        if (resultCode == 1004) {  //图片上传
            if (data != null) {
                InitTaskFactory.showToast("图片上传中请稍后");
                ArrayList<ImageItem> images =
                        (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (ImageItem item : images) {
                    UploadOSS.uploadOSS(this, item.path);
                }
            } else {
                InitTaskFactory.showToast("没有数据");
            }
        }
    }


}
