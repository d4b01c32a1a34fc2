/*
 * Logs in with a one-key login token. It posts the token as a form field, parses the reply into a
 * UserBean and, on success, saves it under "user_token". It then marks the login state true,
 * notifies OneKeyLoginHolder, closes the verify page and opens the pending target activity. Any
 * exception from the request or parsing shows a short toast and also closes the verify page.
 */
package com.jz.jzdj.ui.activity

import android.text.TextUtils
import app.startup.InitTaskFactory
import com.blankj.utilcode.util.ToastUtils
import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.data.response.UserBean
import events.AppEventBus
import helper.OneKeyLoginHolder
import me.hgj.mvvmhelper.ext.e as toStartActivity
import net.jalvovia.ApiResConverter as ResParser
import rxhttp.toAwait
import rxhttp.wrapper.OkResponse as WrappedResponse
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.OkResponseParser as WrappedResponseParser
import rxhttp.wrapper.parse.Parser as DataParser
import java.lang.reflect.ParameterizedType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun loginWithUmengToken(userToke: String) {
    val request = RxHttp.postForm("account/umeng/login")
    request.add("token", userToke)
    // UserBean is a plain class, so type is a Class rather than a ParameterizedType. The branch
    // below yields null, dataType equals type, and the plain ResParser is used.
    val type = typeOf<UserBean>().javaType
    // unwrap the response envelope type when the requested type is one
    val dataType = (if (type is ParameterizedType && type.rawType == WrappedResponse::class.java) {
        type.actualTypeArguments[0]
    } else {
        null
    }) ?: type
    val parser: DataParser<UserBean> = ResParser<UserBean>(dataType)
    @Suppress("UNCHECKED_CAST")
    val awaitCall = request.toAwait(
        if (dataType != type) WrappedResponseParser<UserBean>(parser) as DataParser<UserBean> else parser
    )
    runCatching { awaitCall.await() }
        .onSuccess {
            val login = it
            InitTaskFactory.logError("id${login.user_id} mobile${login.mobile}", "UM_SAVE_LOGIN")
            // keep the stored token when the response carries none
            if (TextUtils.isEmpty(login.token)) {
                // A reply without a token keeps the previously stored one, so saving below does
                // not erase the session token.
                login.token = mmkv.decodeParcelable("user_token", UserBean::class.java)?.token
            }
            InitTaskFactory.logError("id${login.user_id} mobile${login.mobile}", "UM_SAVE_LOGIN")
            mmkv.encode("user_token", login)
            // Setting this flag after the encode means anything reacting to it reads the newly
            // stored user.
            AppEventBus.loginState.value = true
            OneKeyLoginHolder.onLoginSuccess()
            OneKeyLoginHolder.verifyHelper?.quitLoginPage()
            // Only started when a target activity was recorded; otherwise the login simply ends
            // after the verify page closes.
            OneKeyLoginHolder.targetActivity?.let { activityClass -> toStartActivity(activityClass) }
        }
        .onFailure {
            ToastUtils.showShort("登录失败")
            OneKeyLoginHolder.verifyHelper?.quitLoginPage()
        }
}
