/*
 * Stand-in for Tencent X5's WebView (com.tencent.tbs:tbssdk, not served): a frame holding a plain
 * android.webkit.WebView, as X5 holds its own engine's view, with the members the app calls handed on to it (the
 * code's server addresses load from the server setting's).
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.jz.jzdj.config.ServerSetting;

public class WebView extends FrameLayout {
    private final android.webkit.WebView view;
    private final WebSettings settings;

    public WebView(Context context) {
        super(context);
        view = new android.webkit.WebView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                WebView.this.onScrollChanged(l, t, oldl, oldt);
            }
        };
        settings = new WebSettings(view.getSettings());
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The engine's view. */
    public android.webkit.WebView getView() {
        return view;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        // Any non-null client is replaced by a plain platform one, so its callbacks never run,
        // unlike X5, which calls the client it is given.
        view.setWebViewClient(client == null ? null : new android.webkit.WebViewClient());
    }

    public void setWebChromeClient(WebChromeClient client) {
        view.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView v, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView v, String title) {
                client.onReceivedTitle(WebView.this, title);
            }
        });
    }

    public void setDownloadListener(DownloadListener listener) {
        view.setDownloadListener(listener == null ? null : listener::onDownloadStart);
    }

    public void loadUrl(String url) {
        // Unlike X5, which loads the URL as given, the URL first passes through
        // ServerSetting.INSTANCE.moved.
        view.loadUrl(ServerSetting.INSTANCE.moved(url));
    }

    public String getUrl() {
        return view.getUrl();
    }

    public String getOriginalUrl() {
        return view.getOriginalUrl();
    }

    public boolean canGoBack() {
        return view.canGoBack();
    }

    public WebBackForwardList copyBackForwardList() {
        return new WebBackForwardList(view.copyBackForwardList());
    }

    public void goBack() {
        view.goBack();
    }

    public void stopLoading() {
        view.stopLoading();
    }

    public void clearHistory() {
        view.clearHistory();
    }

    public void destroy() {
        view.destroy();
    }
}
