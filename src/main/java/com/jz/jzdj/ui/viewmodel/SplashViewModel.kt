/*
 * Wraps RxHttp calls in rxHttpRequestCallBack blocks whose onRequest awaits each response in turn
 * and posts the chosen result to iAwaitLiveData, skipping that when the field is null. Each block
 * also sets loadingType, loadingMessage and requestCode.
 */
package com.jz.jzdj.ui.viewmodel

import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.data.response.AdConfigBigBean
import com.jz.jzdj.data.response.TheaterBean
import com.jz.jzdj.data.response.UserBean
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import rxhttp.async
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

class SplashViewModel : ActionAdViewModel() {

    fun getHomeList() = rxHttpRequestCallBack<String> {
        onRequest = {
            iAwaitLiveData?.value = RxHttp.get("home/list")
                .toResponse<String>()
                .async(this)
                .await()
        }
        loadingType = 0
        loadingMessage = ""
        requestCode = ""
    }

    // Logs in with the device id, stores the user, then loads the ad config and the home list.
    fun loginAndAdCallBack(device: String) = rxHttpRequestCallBack<AdConfigBigBean> {
        // Requests run one after another, and a failing await ends the block, so the ad config is
        // never fetched unless the login result was stored first.
        onRequest = {
            RxHttp.postForm("account/login")
                .add("device", device)
                .toResponse<UserBean>()
                .async(this)
                .await().let {
                    // The whole UserBean is encoded under the user_token key.
                    mmkv().encode("user_token", it)
                }
            iAwaitLiveData?.value = RxHttp.get("ad/config")
                .add("ad_app_id", "1")
                .toResponse<AdConfigBigBean>()
                .async(this)
                .await()
            RxHttp.get("home/list")
                .toResponse<TheaterBean>()
                .async(this)
                .await()
        }
        loadingType = 0
        loadingMessage = "初始化..."
        // requestCode reuses the ad config path, while the other requests leave their codes empty.
        requestCode = "ad/config"
    }

    fun classList() = rxHttpRequestCallBack<String> {
        // Sends class=2 as a form field and publishes the raw String body.
        onRequest = {
            iAwaitLiveData?.value = RxHttp.postForm("class/list")
                .add("class", "2")
                .toResponse<String>()
                .async(this)
                .await()
        }
        loadingType = 0
        loadingMessage = ""
        requestCode = ""
    }
}
