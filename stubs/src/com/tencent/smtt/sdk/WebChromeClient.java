/* Stand-in for Tencent X5's WebChromeClient (not served): page progress and title, from the plain WebView. */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {}

    public void onReceivedTitle(WebView view, String title) {}
}
