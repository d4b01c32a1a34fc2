/*
 * Stand-in for Tencent X5's WebHistoryItem (com.tencent.tbs:tbssdk, not served): one entry of the engine view's
 * history, handed on from android.webkit.
 */
package com.tencent.smtt.sdk;

public class WebHistoryItem {
    private final android.webkit.WebHistoryItem item;

    WebHistoryItem(android.webkit.WebHistoryItem item) {
        this.item = item;
    }

    public String getOriginalUrl() {
        return item.getOriginalUrl();
    }
}
