package com.jz.jzdj.ui.activity

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.lib.base_module.api.ResParser
import com.lib.base_module.user.UserBean
import com.lib.lib_net.ext.toStartActivity
import entity.WrappedResponse
import helper.OneKeyLoginHolder
import http.HttpRequests
import logging.LogUtil
import parser.DataParser
import parser.WrappedResponseParser
import session.LoginStateHolder
import storage.KvStore
import store.SpStore
import java.lang.reflect.ParameterizedType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * logs in with a one-key token, stores the returned user under "user_token", and closes the login
 * page on both success and failure
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun loginWithUmengToken(userToke: String) {
    val request = HttpRequests.post("account/umeng/login")
    request.add("token", userToke)
    // UserBean is not generic, so type is not a ParameterizedType and dataType ends up equal to
    // type
    val type = typeOf<UserBean>().javaType
    // unwrap the response envelope type when the requested type is one
    val dataType = (if (type is ParameterizedType && type.rawType == WrappedResponse::class.java) {
        type.actualTypeArguments[0]
    } else {
        null
    }) ?: type
    val parser: DataParser<UserBean> = ResParser<UserBean>(dataType)
    @Suppress("UNCHECKED_CAST")
    val awaitCall = SpStore.toAwait(
        request,
        if (dataType != type) WrappedResponseParser(parser) as DataParser<UserBean> else parser
    )
    // any exception from the request or from parsing ends up in onFailure
    runCatching { awaitCall.await() }
        .onSuccess {
            val login = it
            LogUtil.log("id${login.user_id} mobile${login.mobile}", "UM_SAVE_LOGIN")
            // keep the stored token when the response carries none
            if (TextUtils.isEmpty(login.token)) {
                login.token = KvStore.mmkv?.decodeParcelable("user_token", UserBean::class.java)?.token
            }
            LogUtil.log("id${login.user_id} mobile${login.mobile}", "UM_SAVE_LOGIN")
            SpStore.putParcelable("user_token", login)
            LoginStateHolder.loginState.value = true
            OneKeyLoginHolder.onLoginSuccess()
            OneKeyLoginHolder.verifyHelper?.quitLoginPage()
            // navigates only when a target activity was set
            OneKeyLoginHolder.targetActivity?.let { activityClass -> toStartActivity(activityClass) }
        }
        .onFailure {
            ToastUtils.a("登录失败")
            OneKeyLoginHolder.verifyHelper?.quitLoginPage()
        }
}
