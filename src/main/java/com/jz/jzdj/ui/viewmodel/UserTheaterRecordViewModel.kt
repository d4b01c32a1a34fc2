package com.jz.jzdj.ui.viewmodel

import com.jz.jzdj.app.ext.restoreRecords
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

/** The recent list's records. */
class UserTheaterRecordViewModel : BaseViewModel() {
    /** Puts back the records synced to the server (user/local/read); the value is their copy once stored. */
    fun getLocalRecord() = readServerRecords()
}

/** Reads the user's records synced to the server and stores them on this device. */
fun BaseViewModel.readServerRecords() = rxHttpRequestCallBack<String> {
    onRequest = {
        val saved = RxHttp.get("user/local/read").toAwaitResponse<String>().await()
        restoreRecords(saved)
        iAwaitLiveData?.value = saved
    }
    requestCode = "user/local/read"
}
