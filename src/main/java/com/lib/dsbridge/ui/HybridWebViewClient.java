package com.lib.dsbridge.ui;

import com.tencent.smtt.sdk.WebViewClient;

/** The web page's client: pages and their links open inside the page's view. */
public class HybridWebViewClient extends WebViewClient {
}
