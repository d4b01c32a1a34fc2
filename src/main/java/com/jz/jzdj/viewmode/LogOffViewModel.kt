/*
 * Sends account-cancellation and SMS-code requests through LogOffRepository and reports each
 * outcome in LiveData flags that observers watch.
 */
package com.jz.jzdj.viewmode

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.repository.LogOffRepository

class LogOffViewModel  : BaseViewModel() {
    private val logOffRepository: LogOffRepository by lazy { LogOffRepository() }
    //发起注销
    val  submitting = MutableLiveData<Boolean>()
    //验证码
    val sendSmsResult = MutableLiveData<Boolean>()
    //注销结果
    val logOffResult = MutableLiveData<Boolean>()
    //设置密码
    val setPayPwdResult = MutableLiveData<Boolean>()

    fun postLogOff(map:Map<String,Any>){
        // submitting is true only while the repository call is pending; the second block also
        // clears it and sets logOffResult to false, so the busy state is turned off on that path
        // too.
        launch({
            submitting.value = true
            logOffRepository.postLogOff(map)
            submitting.value=false
            logOffResult.value = true
        },{
            submitting.value=false
            logOffResult.value = false

        })
    }
    fun postSendSms(map:Map<String,Any>){
        // sendSmsResult becomes true once postSendSms returns; the second block sets it to false
        // instead.
        launch({
            logOffRepository.postSendSms(map)
            sendSmsResult.value = true

        },{

            sendSmsResult.value = false

        })
    }



}
