/*
 * Runs this ViewModel's coroutines in viewModelScope and turns their failures into feedback for
 * the user. launch wraps a block and sends cancellation to the cancel callback. Every other
 * exception goes through onError, which shows a toast chosen by the exception's kind. For certain
 * ApiException codes, onError also empties the stored access token and then either opens
 * LoginActivity or calls refreshToken. toastControl sets two flags that onError reads when an
 * error is handled, not when the job started. launchForSdk is a separate path that runs on IO and
 * shows a toast only when there is no network.
 */
package com.jz.jzdj.base

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.jzdj.app.App
import com.jz.jzdj.R
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.bean.LoginResutBean
import com.jz.jzdj.ui.login.LoginActivity
import com.jz.jzdj.util.SystemUtil
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber
import unnamed.ActivityHelper
import unnamed.clearMkvValue
import unnamed.getMkvStrValue
import unnamed.putMkvStrValue
import unnamed.showToast

open class BaseViewModel : ViewModel() {

    /**
     * 用于控制页面的接口抛出的异常，toast的弹出处理
     * @param showApiErrorToast true，api error 弹出toast提示  false，api error 不弹出toast提示
     * @param showNetErrorToast true，net error 弹出toast提示  false，net error 不弹出toast提示
     */
    private fun onError(e: Exception, showApiErrorToast: Boolean, showNetErrorToast: Boolean) {
        e.printStackTrace()
        Timber.e(Unit.toString())

        when (e) {
            is ApiException -> {
                Timber.e(e.code + "message" + e.message)
                // Codes are compared as strings, and only -1 and unmatched codes obey
                // showApiErrorToast.
                when (e.code) {
                    "-1" -> if (showApiErrorToast) {
                        App.instance.showToast(e.message)
                    }

                    "2002" -> {
                        // Code 2002 shows a toast even when showApiErrorToast is false. It posts
                        // false to user_login_state_changed subscribers before wiping storage and
                        // opening login with other activities finished.
                        App.instance.showToast(e.message)
                        LiveEventBus.get("user_login_state_changed", Boolean::class.javaObjectType).post(false)
                        putMkvStrValue("ACCESS_TOKEN", "")
                        clearMkvValue()
                        ActivityHelper.startActivityFinishOther(LoginActivity::class.java)
                    }
                    "2006" -> {
                        // Code 2006 does the same reset silently, with no toast and no bus event.
                        putMkvStrValue("ACCESS_TOKEN", "")
                        clearMkvValue()
                        ActivityHelper.startActivityFinishOther(LoginActivity::class.java)
                    }

                    "2009" -> {
                        // Codes 2009 and 2012 keep the session: only the access token is emptied,
                        // and refreshToken still finds REFRESH_TOKEN because clearMkvValue is not
                        // called here.
                        putMkvStrValue("ACCESS_TOKEN", "")
                        refreshToken()
                    }
                    "2012" -> {
                        putMkvStrValue("ACCESS_TOKEN", "")
                        refreshToken()
                    }
                    else -> if (showApiErrorToast) {
                        App.instance.showToast(e.message)
                    }
                }
            }
            is ConnectException,
            is SocketTimeoutException,
            is UnknownHostException,
            is HttpException,
            is SSLHandshakeException -> {
                // A Retrofit HttpException, thrown for a non-2xx response, is grouped with
                // connection failures and shares the httpFailed message.
                if (showNetErrorToast) {
                    App.instance.showToast(R.string.httpFailed)
                }
            }
            is JsonParseException,
            is JsonSyntaxException -> {
                if (showNetErrorToast) {
                    App.instance.showToast(R.string.network_error)
                }
            }
            else -> {
                if (showNetErrorToast) {
                    // Any other exception shows its own message, or nothing when the message is
                    // null.
                    e.message?.let { App.instance.showToast(it) }
                }
            }
        }
    }


    /**
     * Exceptions from block are not sent to onError; they surface when the caller awaits the
     * Deferred.
     */
    fun <T> async(
        block: suspend CoroutineScope.() -> T
    ): Deferred<T> = viewModelScope.async {
        block.invoke(this)
    }

    fun cancelJob(job: Job?) {
        job?.let {
            // Only a job that is still running is cancelled; null, finished or already cancelled
            // jobs are left as they are.
            if (it.isActive && !it.isCompleted && !it.isCancelled) {
                it.cancel()
            }
        }
    }

    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: (suspend (Exception) -> Unit)? = null,
        cancel: (suspend (Exception) -> Unit)? = null
    ): Job = viewModelScope.launch {
        try {
            block()
        } catch (e: Exception) {
            // Coroutine cancellation, for example when the ViewModel is cleared, is a
            // CancellationException, so it reaches only cancel and never shows a toast.
            when (e) {
                is CancellationException -> {
                    cancel?.invoke(e)
                }
                else -> {
                    // onError runs before the caller's error callback, so the toast and any login
                    // redirect happen even when error is given.
                    onError(e, showApiErrorToast, showNetErrorToast)
                    error?.invoke(e)
                }
            }

        }
    }

    /** [launch] as the callers that name its blocks tryBlock and catchBlock call it. */
    fun launch(tryBlock: suspend CoroutineScope.() -> Unit, catchBlock: suspend (Exception) -> Unit): Job =
        launch(block = tryBlock, error = catchBlock)

    fun launchForSdk(
        block: suspend CoroutineScope.() -> Unit,
        error: (suspend (Exception) -> Unit)? = null,
        cancel: (suspend (Exception) -> Unit)? = null
    ): Job {
        // Without network, block never runs and error is not invoked; the returned job only
        // reports a ConnectException, which shows httpFailed if showNetErrorToast is true.
        if (!SystemUtil.isNetworkAvailable(App.instance)) {
            return viewModelScope.launch {
                onError(ConnectException(), showApiErrorToast, showNetErrorToast)
            }
        }
        // On IO, every exception, cancellation included, is logged and passed to error on the IO
        // thread, with no toast or token handling.
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                Timber.e(e.message)
                error?.invoke(e)
            }
        }
    }



    /**
     * 刷新token
     */
    var refreshTokenResult: MutableLiveData<LoginResutBean>? = MutableLiveData<LoginResutBean>()

    val loginStatusInvalid = MutableLiveData<Boolean>()

    /**
     * 刷新token，失败时清空refreshTokenResult
     */
    fun refreshToken() {
        val map: ArrayMap<String, String> = ArrayMap()
        map["refresh_token"] = getMkvStrValue("REFRESH_TOKEN")

        // Running through launch means a failed refresh first passes through onError, and then
        // observers receive null.
        launch({
            val data = baseRepository.postRefreshToken(map)
            // launch uses viewModelScope's main dispatcher, so value can be set directly.
            refreshTokenResult?.value = data
        }
            ,
            {
                // Observers receive null so they can react to the failed refresh.
                refreshTokenResult?.value = null
            }
        )


    }

    /**
     * 用于控制页面的接口抛出的异常，toast的弹出处理
     * @param showApiErrorToast true，弹出toast提示  false，不弹出toast提示
     */
    private var showApiErrorToast: Boolean = true
    /**
     * Both flags default to true and are shared by every job this ViewModel launches.
     */
    private var showNetErrorToast: Boolean = true
    // 设置时，默认showNetErrorToast为true，此方法用于控制api特定异常toast的弹出
    fun toastControl(showApiErrorToastParam: Boolean, showNetErrorToastParam: Boolean = true) {
        showApiErrorToast = showApiErrorToastParam
        showNetErrorToast = showNetErrorToastParam
    }



    /**
     * Created on first use, which is the first refreshToken call.
     */
    private val baseRepository by lazy {
        BaseRepository()
    }
}
