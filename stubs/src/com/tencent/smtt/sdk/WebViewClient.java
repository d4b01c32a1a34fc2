/* Stand-in for Tencent X5's WebViewClient (not served): with one set, pages open inside the view. */
package com.tencent.smtt.sdk;

public class WebViewClient {
}
