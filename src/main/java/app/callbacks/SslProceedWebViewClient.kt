/*
 * Overrides the SSL error hook without calling the default handling. It cancels through the given
 * handler when one is passed and otherwise does nothing.
 */
package app.callbacks

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView 客户端：遇到 SSL 证书错误时取消加载
 */
class SslProceedWebViewClient : WebViewClient() {
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        handler?.cancel()
    }
}
