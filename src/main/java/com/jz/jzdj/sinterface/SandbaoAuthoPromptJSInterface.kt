/*
 * Gives an AgentWeb page a JavaScript bridge. When the page calls jsCallNativeCompleteAction, the
 * work is posted to a main-looper handler. That handler logs the call and finishes
 * SandBaoAuthoPromptActivity through ActivityHelper, so the page closes its own authorization
 * prompt.
 */
package com.jz.jzdj.sinterface

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import com.just.agentweb.AgentWeb

import timber.log.Timber as Logger

import unnamed.ActivityHelper
import com.jz.jzdj.ui.account.SandBaoAuthoPromptActivity

class SandbaoAuthoPromptJSInterface(private val agent: AgentWeb?, var context: Context?) {

    var mHandler: Handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun jsCallNativeCompleteAction() {
        // Called from a JS thread; close the prompt page on the main thread
        mHandler.post {
            Logger.e("jsCallNativeCompleteAction  ")
            Logger.e("main Thread:" + Thread.currentThread())
            ActivityHelper.finish(SandBaoAuthoPromptActivity::class.java)
        }
    }

}
