/*
 * Keeps a process-wide pool of DWebView instances so a page can be opened without building a new
 * WebView each time. Each pooled view is created on a MutableContextWrapper around the application
 * context. getWebView points that wrapper at the caller's context while the view is in use, and
 * resetWebView points it back, detaches and clears the view, then keeps or destroys it. The pool
 * is filled on the first getWebView call.
 */
package com.lib.dsbridge;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.lib.dsbridge.bridge.wendu.dsbridge.DWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * WebView缓存池
 */
public class WebViewPool {
    private static WebViewPool sInstance;
    /**
     * This is both the upper bound on idle views and the number created up front on the first
     * getWebView call.
     */
    private int mPoolSize = 2; // 池中WebView的默认数量
    private boolean init = false;
    private Context mContext;
    private final List<DWebView> sAvailable = new ArrayList<>();
    private final List<DWebView> sInUse = new ArrayList<>();

    private WebViewPool() {
        // 私有构造函数
    }

    public static WebViewPool getInstance() {
        if (sInstance == null) {
            synchronized (WebViewPool.class) {
                if (sInstance == null) {
                    sInstance = new WebViewPool();
                }
            }
        }
        return sInstance;
    }

    public synchronized DWebView getWebView(Context context) {
        if(!init) {
            initWebViewPool(context);
        }
        DWebView webView;
        if (sAvailable.size() > 0) {
            webView = sAvailable.get(0);
            sAvailable.remove(0);
        } else {
            // An empty pool does not block: a fresh view is built, and it may join the pool later
            // through resetWebView.
            webView = new DWebView(new MutableContextWrapper(mContext));
        }
        if (webView.getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        }

        sInUse.add(webView);
        // 重置WebView的缓存，确保内容是最新的
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl("about:blank");

        return webView;
    }

    // 初始化WebView池
    public void initWebViewPool(Context context) {
        init = true;
        mContext = context.getApplicationContext();
        // Uses the pool size at the moment of this call. A later setMaxSize only changes how many
        // returned views are kept.
        for (int i = 0; i < mPoolSize; i++) {
            DWebView webView = new DWebView(new MutableContextWrapper(mContext));
            sAvailable.add(webView);
        }
    }

    // 当WebView不再使用时，返回到池中
    public synchronized void resetWebView(DWebView webView) {
        ((MutableContextWrapper) webView.getContext()).setBaseContext(mContext);
        // The view must be detached before another layout can add it, because ViewGroup.addView
        // rejects a child that already has a parent.
        if(webView.getParent() != null){
            ((ViewGroup)webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.clearHistory();
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        sInUse.remove(webView);
        if (sAvailable.size() < mPoolSize) {
            sAvailable.add(webView);
        } else {
            // 池子已满，销毁WebView
            webView.removeAllViews();
            webView.destroy();
        }
    }

    // 手动设置池的大小
    public void setMaxSize(int size) {
        mPoolSize = size;
    }
}
