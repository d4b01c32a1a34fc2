/*
 * Three reporters each POST a caller-built JSON string to a different relative path through
 * rxHttpRequest and await the reply as text. None of them reads or returns the reply, and they
 * share no state.
 */
package com.jz.jzdj.ui.viewmodel

import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequest
import rxhttp.wrapper.param.RxHttp
import rxhttp.toDeferredString

open class ActionAdViewModel : BaseViewModel() {

    // Reports a user action event
    fun getUserAction(json: String) {
        rxHttpRequest {
            // The awaited string is the block's result; these methods do not inspect it.
            onRequest = {
                RxHttp.postJson("user/action")
                    .setJson(json).toDeferredString().await()
            }
            // The same request settings are repeated in all three methods.
            loadingType = 0
            loadingMessage = ""
            requestCode = ""
        }
    }

    // Reports a user ad action
    fun getUserActionAd(json: String) {
        rxHttpRequest {
            onRequest = {
                RxHttp.postJson("user/ad/action")
                    .setJson(json).toDeferredString().await()
            }
            loadingType = 0
            loadingMessage = ""
            requestCode = ""
        }
    }

    // Reports a user theater action
    fun getUserActionTheater(json: String) {
        rxHttpRequest {
            onRequest = {
                RxHttp.postJson("user/theater/action")
                    .setJson(json).toDeferredString().await()
            }
            loadingType = 0
            loadingMessage = ""
            requestCode = ""
        }
    }

}
