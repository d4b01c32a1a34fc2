/*
 * Runs the user-info, logout and certification requests through MyInformationRepository inside
 * BaseViewModel's launch and reports each on its own LiveData field. submitting is a shared busy
 * flag that all three paths write, and each second block given to launch sets it false.
 */
package com.jz.jzdj.viewmode

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.model.repository.MyInformationRepository

class MyInformationViewModel : BaseViewModel() {

    private val myInformationRepository by lazy { MyInformationRepository() }
    val logOutResult = MutableLiveData<Boolean>()
    val submitting = MutableLiveData<Boolean>()
    val userCertificationResult = MutableLiveData<Boolean>()
    val userInfoResult = MutableLiveData<UserInfoBean>()

    fun postGetUserInfo(map: Map<String, Any?>) {
        launch({
            val userInfoBean = myInformationRepository.postGetUserInfo(map)
            // Cleared before userInfoResult is set, so observers of the result already see
            // submitting as false.
            submitting.value = false
            userInfoResult.value = userInfoBean
        }, {
            submitting.value = false
        })
    }

    fun postLogOut(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            myInformationRepository.postLogOut(map)
            // The busy flag drops before logOutResult reports true, so observers see the request
            // finished first.
            submitting.value = false
            logOutResult.value = true
        }, {
            submitting.value = false
        })
    }

    fun postUserCertification(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            myInformationRepository.postUserCertification(map)
            userCertificationResult.value = true
        }, {
            submitting.value = false
        })
    }

}
