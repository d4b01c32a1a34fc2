/*
 * Stand-in for MvvmHelper's request DSL: runs a request in the view model's scope, shows and hides its
 * loading as loadingType says (0 none, 1 dialog, 2 page, 3 custom), and reports a failure as a LoadStatus.
 */
package me.hgj.mvvmhelper.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.CommonUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.mvvmhelper.base.BaseViewModel
import state.LoadStatus
import state.LoadingEvent

open class HttpRequestDsl {
    var onRequest: suspend CoroutineScope.() -> Unit = {}
    var onError: ((Throwable) -> Unit)? = null
    var loadingMessage: String = "请求网络中..."
    var loadingType: Int = 0
    var requestCode: String = ""
    var isRefreshRequest: Boolean = false
}

class HttpRequestCallBackDsl<T> : HttpRequestDsl() {
    var iAwaitLiveData: MutableLiveData<T>? = MutableLiveData()
}

fun BaseViewModel.rxHttpRequest(block: HttpRequestDsl.() -> Unit): Job = request(HttpRequestDsl().apply(block))

fun <T> BaseViewModel.rxHttpRequestCallBack(block: HttpRequestCallBackDsl<T>.() -> Unit): MutableLiveData<T>? {
    val dsl = HttpRequestCallBackDsl<T>().apply(block)
    request(dsl)
    return dsl.iAwaitLiveData
}

private fun BaseViewModel.request(dsl: HttpRequestDsl): Job = viewModelScope.launch {
    val shows = dsl.loadingType != 0
    if (shows) loadingChange.loading.value = LoadingEvent(dsl.loadingType, dsl.loadingMessage, true, dsl.requestCode)
    try {
        dsl.onRequest(this)
        if (shows) loadingChange.loading.value = LoadingEvent(dsl.loadingType, dsl.loadingMessage, false, dsl.requestCode)
        if (dsl.loadingType == 2) loadingChange.showSuccess.value = true
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        if (shows) loadingChange.loading.value = LoadingEvent(dsl.loadingType, dsl.loadingMessage, false, dsl.requestCode)
        val onError = dsl.onError
        if (onError != null) onError(e)
        else loadingChange.showError.value = LoadStatus(
            dsl.requestCode, CommonUtils.getErrorCode2(e), CommonUtils.getErrorMessage(e),
            dsl.isRefreshRequest, dsl.loadingType
        )
    }
}
