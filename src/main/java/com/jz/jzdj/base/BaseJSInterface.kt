/*
 * Exposes a JavaScript bridge to a web page: calls from the page are moved onto the main looper
 * and handed to the hosting activity.
 */
package com.jz.jzdj.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.just.agentweb.AgentWeb
import com.jz.jzdj.ui.account.SandLifeWebActivity
import timber.log.Timber

open class BaseJSInterface(private var agent: AgentWeb?, var context: Context?) {
    var mHandler = Handler(Looper.getMainLooper())

    /**
     * 由js调用，在主线程中交给 SandLifeWebActivity.showPwd 处理
     */
    @JavascriptInterface
    fun jsCallNativePayTn(msg: String) {
        // JavascriptInterface methods run on a WebView background thread, so the work is posted to
        // the main thread.
        mHandler.post {
            Timber.e("jsCallNativePayTn  $msg")
            Timber.e("main Thread:${Thread.currentThread()}")
            // If the context is not that activity, the message is dropped.
            if (context is SandLifeWebActivity) {
                (context as SandLifeWebActivity).showPwd(msg)
            }
        }
    }
}
