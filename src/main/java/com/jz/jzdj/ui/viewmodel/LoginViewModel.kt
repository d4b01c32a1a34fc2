/*
 * Builds three network calls with RxHttp and the mvvmhelper request helpers: a bot token request,
 * an app version check and a login. Each method wraps its call in rxHttpRequestCallBack. Its
 * onRequest block awaits the response and stores it in iAwaitLiveData when that is not null. Each
 * call also sets its endpoint path as requestCode, along with a loading type and message.
 */
package com.jz.jzdj.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.data.response.AppVersionBean
import com.jz.jzdj.data.response.BotBean
import com.jz.jzdj.data.response.UserInfo
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

/**
 * 登录VM
 */
class LoginViewModel : BaseViewModel() {

    val userInfoLiveData = MutableLiveData<UserInfo>()


    // 请求BotToken
    fun requestBotToken(foreignId : String, extra_info : String) = rxHttpRequestCallBack<BotBean> {
        // Posts a form to bot/token in which only foreign_id and extra_info come from the caller;
        // the other fields are fixed values.
        onRequest = {
            iAwaitLiveData?.value = RxHttp.postForm("bot/token")
                .add("nickname","nickeName")
                .add("foreign_id",foreignId)
                .add("telephone","")
                .add("email","")
                .add("extra_info",extra_info)
                .toResponse<BotBean>().await()
        }
        loadingType = 1
        this.requestCode = "bot/token"
        loadingMessage = "请稍后....."
    }



    // 检查app更新
    fun fetchAppVersion() = rxHttpRequestCallBack<AppVersionBean>{
        // The body is parsed with toClass, while the other two calls use toResponse.
        onRequest = {
            iAwaitLiveData?.value = RxHttp.get("app/version")
                .toClass<AppVersionBean>().await()
        }
        loadingType = 1
        this.requestCode = "app/version"
        loadingMessage = "请稍后....."
    }

    /**
     * 请求登录Api
     */
    fun login(phoneNumber: String, password: String) = rxHttpRequestCallBack<UserInfo> {
        onRequest = {
            iAwaitLiveData?.value = RxHttp.postForm("user/login")
                .add("username", phoneNumber)
                .add("password", password)
                .toResponse<UserInfo>().await()
        }
        loadingType = 1
        this.requestCode = "user/login"
        loadingMessage = "正在登录中....."
    }


}
