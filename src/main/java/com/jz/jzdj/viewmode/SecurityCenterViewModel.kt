/*
 * Sends forgotten-login-password, forgotten-pay-password and SMS requests through one lazily
 * created SecurityCenterRepository and publishes the outcomes as LiveData. Both password calls set
 * the shared submitting flag true before the repository call and false afterwards, in both lambdas
 * given to launch.
 */
package com.jz.jzdj.viewmode

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.bean.ForgetLoginPwdBean
import com.jz.jzdj.model.repository.SecurityCenterRepository

class SecurityCenterViewModel : BaseViewModel() {

    private val securityCenterRepository by lazy {
        SecurityCenterRepository()
    }
     val submitting = MutableLiveData<Boolean>()

    /**
     * Both password flows return ForgetLoginPwdBean but post to separate LiveData, so observers
     * can tell which request produced a result.
     */
    val forgetLoginResutBean = MutableLiveData<ForgetLoginPwdBean>()
    val forgetPayResutBean = MutableLiveData<ForgetLoginPwdBean>()
    val sendSmsResult = MutableLiveData<Boolean>()

    fun postForgetLoginPwd(map :Map<String, Any>) {
        launch({
            submitting.value = true
            val forgetLoginResutBe = securityCenterRepository.postForgetLoginPwd(map)
            submitting.value = false
            // Submitting is cleared first, so an observer of the bean already sees submitting as
            // false.
            forgetLoginResutBean.value = forgetLoginResutBe
        },{
            submitting.value = false
        })
    }

    fun postForgetPayPwd(map :Map<String, Any>) {
        launch({
            submitting.value = true
            val forgetPayResutBe = securityCenterRepository.postForgetPayPwd(map)
            submitting.value = false
            forgetPayResutBean.value = forgetPayResutBe
        },{
            submitting.value = false
        })
    }

    fun postSendSms(map :Map<String, Any>) {
        launch({
            securityCenterRepository.postSendSms(map)
            // The repository's return value is discarded, so observers only learn true here or
            // false from the second lambda.
            sendSmsResult.value = true
        },{
            sendSmsResult.value = false
        })
    }
}
