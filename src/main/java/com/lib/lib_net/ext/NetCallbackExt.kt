package com.lib.lib_net.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.CommonUtils
import com.lib.lib_net.base.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.LoadStatus
import state.LoadingEvent

/** One request of a com.lib view model: what it does, whether a loading dialog shows, and its tag. */
open class HttpRequestDsl {
    var request: suspend CoroutineScope.() -> Unit = {}
    var isShowLoadingDialog: Int = 0
    var loadingMessage: String = "请求网络中..."
    var tag: String = ""
}

class HttpRequestCallBackDsl<T> : HttpRequestDsl() {
    var iAwaitLiveData: MutableLiveData<T> = MutableLiveData()
}

/**
 * Runs the request in the view model's scope and tells its screen: loading while it runs (dialog), then
 * success, or the failure with the request's tag.
 */
fun BaseViewModel.rxHttpRequest(block: HttpRequestDsl.() -> Unit): Job = launch(HttpRequestDsl().apply(block))

fun <T> BaseViewModel.rxHttpRequestCallBack(block: HttpRequestCallBackDsl<T>.() -> Unit): MutableLiveData<T> {
    val dsl = HttpRequestCallBackDsl<T>().apply(block)
    launch(dsl)
    return dsl.iAwaitLiveData
}

private fun BaseViewModel.launch(dsl: HttpRequestDsl): Job = viewModelScope.launch {
    val dialog = dsl.isShowLoadingDialog == 1
    if (dialog) loadingChange.loading.value = LoadingEvent(1, dsl.loadingMessage, true, dsl.tag)
    try {
        dsl.request(this)
        if (dialog) loadingChange.loading.value = LoadingEvent(1, dsl.loadingMessage, false, dsl.tag)
        loadingChange.showSuccess.value = true
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        if (dialog) loadingChange.loading.value = LoadingEvent(1, dsl.loadingMessage, false, dsl.tag)
        loadingChange.showError.value =
            LoadStatus(dsl.tag, CommonUtils.getErrorCode2(e), CommonUtils.getErrorMessage(e), false, 1)
    }
}
