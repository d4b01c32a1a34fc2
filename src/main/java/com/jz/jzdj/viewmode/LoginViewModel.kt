/*
 * Sends login, registration, SMS and user-info requests for the UI. Each public method passes its
 * map to LoginRepository inside launch and posts the returned bean to its own LiveData. The
 * submitting flag is set true before a request and false afterwards in both blocks given to
 * launch. SMS sending returns no bean and reports only true or false through sendSmsResult.
 */
package com.jz.jzdj.viewmode

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.bean.LoginResutBean
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.model.repository.LoginRepository

/**
 * @Description: 登陆、登陆注册、直接获取用户信息
 */
class LoginViewModel : BaseViewModel() {

    /**
     * Built on first use, so a view model that never sends a request creates no repository.
     */
    private val loginRepository: LoginRepository by lazy {
        LoginRepository()
    }

    /**
     * Shared by the four login and user-info methods; postSendSms never touches it.
     */
    val submitting = MutableLiveData<Boolean>()
    val sendSmsResult = MutableLiveData<Boolean>()
    val loginSmsResult = MutableLiveData<LoginResutBean>()
    val loginPwdResult = MutableLiveData<LoginResutBean>()
    val userInfoResult = MutableLiveData<UserInfoBean>()
    val loginRegisterResult = MutableLiveData<LoginResutBean>()

    /**
     * 获取用户信息
     */
    fun postGetUserInfo(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            val data = loginRepository.postGetUserInfo(map)
            // Cleared before the result is posted, so observers see progress end before
            // userInfoResult changes.
            submitting.value = false
            userInfoResult.value = data
        }, { submitting.value = false })
    }

    /**
     * 登陆-密码登陆
     */
    fun postLoginPwd(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            val data = loginRepository.postLoginPwd(map)
            submitting.value = false
            loginPwdResult.value = data
        }, { submitting.value = false })
    }

    /**
     * 登陆-登陆注册
     */
    fun postLoginRegister(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            val data = loginRepository.postLoginRegister(map)
            submitting.value = false
            loginRegisterResult.value = data
        }, { submitting.value = false })
    }

    /**
     * 登陆-短信登陆
     */
    fun postLoginSms(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            val data = loginRepository.postLoginSms(map)
            submitting.value = false
            loginSmsResult.value = data
        }, { submitting.value = false })
    }

    /**
     *登陆-发送短信验证码
     */
    fun postSendSms(map: Map<String, Any?>) {
        launch({
            loginRepository.postSendSms(map)
            // Set only after postSendSms returns; the second block sets false instead.
            sendSmsResult.value = true
        }, { sendSmsResult.value = false })
    }
}
