/*
 * Sends set-login-password and set-pay-password requests through one lazily created
 * SetLoginPwdRepository, setting the shared submitting flag around each call. A result LiveData is
 * set true only after its repository call returns. The second lambda given to launch clears
 * submitting and leaves the result unset.
 */
package com.jz.jzdj.viewmode

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.repository.SetLoginPwdRepository

class SettingLoginPasswordViewModel : BaseViewModel() {

    private val setLoginPwdRepository by lazy {
        SetLoginPwdRepository()
    }

    val submitting = MutableLiveData<Boolean>()
    val setLoginPwdResult = MutableLiveData<Boolean>()
    val setPayPwdResult = MutableLiveData<Boolean>()

    /**
     * Map values may be null here, unlike in SecurityCenterViewModel, and the map is passed to the
     * repository as given.
     */
    fun postSetLoginPwd(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            setLoginPwdRepository.postSetLoginPwd(map)
            submitting.value = false
            setLoginPwdResult.value = true
        }, {
            submitting.value = false
        })
    }

    fun postSetPayPwd(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            setLoginPwdRepository.postSetPayPwd(map)
            submitting.value = false
            setPayPwdResult.value = true
        }, {
            submitting.value = false
        })
    }
}
