/*
 * Stand-in for AgentWeb (io.github.justson:agentweb-core, not served here): the builder the screens call, over a
 * plain android.webkit.WebView that it puts in the given parent; the code's server addresses load from the server
 * setting's (ServerSetting.moved). Called members only.
 */
package com.just.agentweb

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import com.jz.jzdj.config.ServerSetting

class AgentWeb private constructor(val webView: WebView) {
    enum class SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    val agentWebSettings = AgentWebSettings(webView.settings)
    val urlLoader = UrlLoader(webView)
    val jsAccessEntrace = JsAccessEntrace(webView)
    val jsInterfaceHolder = JsInterfaceHolder(webView)

    /** Goes back in the page's history; false when there is none. */
    fun back(): Boolean {
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    class AgentWebSettings(val webSettings: WebSettings)

    class UrlLoader(private val webView: WebView) {
        fun loadUrl(url: String?) {
            if (url != null) webView.loadUrl(ServerSetting.moved(url))
        }
    }

    class JsAccessEntrace(private val webView: WebView) {
        /** Calls the page's JavaScript function [method] with the string arguments. */
        fun quickCallJs(method: String, vararg params: String?) {
            val args = params.joinToString(",") { "'" + it.orEmpty().replace("'", "\\'") + "'" }
            webView.evaluateJavascript("$method($args)", null)
        }
    }

    class JsInterfaceHolder(private val webView: WebView) {
        @SuppressLint("JavascriptInterface")
        fun addJavaObjects(objects: Map<String, Any>?): JsInterfaceHolder {
            objects?.forEach { (name, obj) -> webView.addJavascriptInterface(obj, name) }
            return this
        }
    }

    class Builder internal constructor(private val activity: Activity) {
        private var parent: ViewGroup? = null
        private var params: ViewGroup.LayoutParams? = null
        private var chromeClient: android.webkit.WebChromeClient? = null
        private var viewClient: android.webkit.WebViewClient? = null

        fun setAgentWebParent(parent: ViewGroup, params: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.params = params
        }

        /**
         * AgentWeb acts on these builder calls, but this stub accepts and ignores them. The real
         * library adds its progress indicator, uses the error layout when the main frame fails to
         * load, and applies the security, other-page and unknown-URL settings.
         */
        fun useDefaultIndicator() = this
        fun setWebChromeClient(client: android.webkit.WebChromeClient) = apply { chromeClient = client }
        fun setWebViewClient(client: android.webkit.WebViewClient) = apply { viewClient = client }
        fun setMainFrameErrorView(layoutRes: Int, clickId: Int) = this
        fun setSecurityType(type: SecurityType) = this
        fun setOpenOtherPageWays(ways: DefaultWebClient.OpenOtherPageWays) = this
        fun interceptUnkownUrl() = this

        /**
         * This stub only switches on JavaScript and sets the clients before adding the view to the
         * parent. It applies none of the default web settings that AgentWeb sets up itself.
         */
        @SuppressLint("SetJavaScriptEnabled")
        fun createAgentWeb(): PreAgentWeb {
            val webView = WebView(activity)
            webView.settings.javaScriptEnabled = true
            chromeClient?.let { webView.webChromeClient = it }
            webView.webViewClient = viewClient ?: android.webkit.WebViewClient()
            parent?.addView(webView, params)
            return PreAgentWeb(AgentWeb(webView))
        }
    }

    class PreAgentWeb internal constructor(private val agentWeb: AgentWeb) {
        fun ready() = this

        fun go(url: String?): AgentWeb {
            agentWeb.urlLoader.loadUrl(url)
            return agentWeb
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = Builder(activity)
    }
}

object DefaultWebClient {
    enum class OpenOtherPageWays { DERECT, ASK, DISALLOW }
}

/** The page callbacks the screens extend, with the older file-chooser entry points. */
open class WebChromeClient : android.webkit.WebChromeClient() {
    open fun openFileChooser(valueCallback: android.webkit.ValueCallback<android.net.Uri>?) {}
    open fun openFileChooser(valueCallback: android.webkit.ValueCallback<*>?, acceptType: String?) {}
    override fun openFileChooser(uploadFile: android.webkit.ValueCallback<android.net.Uri>?, acceptType: String?, capture: String?) {}
}

open class WebViewClient : android.webkit.WebViewClient()
