/*
 * Fetches app/version and publishes the parsed AppVersionBean in appVersionLiveData for observers.
 */
package com.jz.jzdj.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.data.response.AppVersionBean
import me.hgj.mvvmhelper.ext.rxHttpRequest
import rxhttp.async
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

class MainViewModel : ActionAdViewModel() {

    // 更新
    val appVersionLiveData = MutableLiveData<AppVersionBean>()

    // 检查版本
    fun checkAppVersion() {
        rxHttpRequest {
            // The result is written directly into appVersionLiveData rather than into a callback
            // LiveData, and the request goes through async in the current scope before it is
            // awaited.
            onRequest = {
                appVersionLiveData.value = RxHttp.get("app/version")
                    .toClass<AppVersionBean>().async(this).await()
            }
            loadingType = 0
            this.requestCode = "app/version"
            loadingMessage = "."
        }
    }
}
