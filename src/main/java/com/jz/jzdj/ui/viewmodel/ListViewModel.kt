/*
 * Loads home/list one page at a time into listLiveData, keeping the next page number in page.
 */
package com.jz.jzdj.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.data.response.ApiPagerResponse
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequest
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitPagerResponse

class ListViewModel : BaseViewModel() {
    /** 当前页码  */
    var page = 1
    var listLiveData = MutableLiveData<ApiPagerResponse<Any>?>()
    fun getList(isRefresh: Boolean, isSilent: Boolean) {
        // A refresh restarts at page 0, and page advances only after a response arrives, so a
        // refresh requests page 0 and leaves page at 1 for the next load.
        if (isRefresh){
            page = 0
        }
        rxHttpRequest {
            onRequest = {
                listLiveData.value = RxHttp.get("home/list", page)
                    .toAwaitPagerResponse<ApiPagerResponse<Any>>()
                    .await()
                page++
            }
            // Silent loads pass loadingType 2, others 0.
            loadingType = if (isSilent) 2 else 0
            requestCode = "home/list"
            isRefreshRequest = isRefresh
        }
    }
}
