package com.lib.dsbridge.bridge.api;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.lib.dsbridge.bridge.wendu.dsbridge.CompletionHandler;
import com.lib.dsbridge.bridge.wendu.dsbridge.DWebView;
import com.lib.lib_thirdparty.douyin.DouyinShareActivity;
import com.lib.lib_thirdparty.model.ShareMinBean;

import bus.BusEvent;
import bus.MessageBus;
import store.KvStore;

/**
 * The page's "asyn" namespace. Calls whose answer comes later keep their handler here, and WebActivity
 * answers it when the result arrives: the Douyin share (event 1109) and the picked, uploaded image (1111).
 */
public class JsAsyncApi {
    public static CompletionHandler<String> handlerDY;
    public static CompletionHandler<String> handlerPickImage;

    private final int hashCode;
    private final DWebView webView;

    /** [hashCode] names the WebActivity whose page calls. */
    public JsAsyncApi(int hashCode, DWebView webView) {
        this.hashCode = hashCode;
        this.webView = webView;
    }

    /** Shares to Douyin with the mini-app card {appTitle, description, appId, appUrl}. */
    @JavascriptInterface
    public void shareDY(Object arg, CompletionHandler<String> handler) {
        handlerDY = handler;
        ShareMinBean bean = JSON.parseObject(String.valueOf(arg), ShareMinBean.class);
        webView.getContext().startActivity(new Intent(webView.getContext(), DouyinShareActivity.class)
                .putExtra("min_bean", bean));
    }

    /** Picks an image and uploads it; the answer is the uploaded image's address. */
    @JavascriptInterface
    public void pickImage(Object arg, CompletionHandler<String> handler) {
        handlerPickImage = handler;
        KvStore.post(new BusEvent<>(1110));
    }

    /** Opens the address [arg] on top of the page. */
    @JavascriptInterface
    public void navigationPush(Object arg, CompletionHandler<String> handler) {
        MessageBus.with("event_navigation_push" + hashCode).post(String.valueOf(arg));
        handler.complete(String.valueOf(arg));
    }
}
