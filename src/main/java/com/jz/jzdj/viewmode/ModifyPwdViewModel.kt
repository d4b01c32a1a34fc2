/*
 * Sends password-change requests through a repository inside coroutines started by the base
 * class's launch, and reports outcomes on LiveData that screens observe. Callers build each
 * request's parameter map. Login and pay passwords each go through an update call and then a
 * confirm call. The four submit methods share the submitting flag, raising it before the request
 * and clearing it on both the success path and the second lambda's path.
 */
package com.jz.jzdj.viewmode

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.bean.ModifyLoginBean
import com.jz.jzdj.model.repository.ModifyPwdRepository

//修改密码和忘记密码逻辑的viewModel
class ModifyPwdViewModel : BaseViewModel() {

    /**
     * Created on the first request, not when the view model is built.
     */
    private val modifyPwdRepository: ModifyPwdRepository by lazy {
        ModifyPwdRepository()
    }

    /**
     * 验证码是否发送成功
     */
    val sendSmsResult = MutableLiveData<Boolean>()

    /**
     * 修改登录密码的返回数据
     */
    val updataLoginPwdResult = MutableLiveData<ModifyLoginBean>()

    /**
     * 登录密码最终提交是否成功
     */
    val updataLoginPwdConfirmResult = MutableLiveData<Boolean>()

    /**
     * 支付密码的返回数据
     */
    val updataPayPwdResult = MutableLiveData<ModifyLoginBean>()

    /**
     * 支付密码最终提交是否成功
     */
    val loginPayPwdConfirmResult = MutableLiveData<Boolean>()

    /**
     * 是否提交中
     */
    val submitting = MutableLiveData<Boolean>()

    /**
     * 发送验证码
     */
    fun postSendSms(map: Map<String, Any?>) {
        launch({
            modifyPwdRepository.postSendSms(map)
            // Posted only after the call returns; the repository's return value is not used.
            sendSmsResult.value = true
        }, {
            sendSmsResult.value = false
        })
    }

    /**
     * 修改登录密码 提交到服务器
     */
    fun postUpdateLoginPwd(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            val result = modifyPwdRepository.postUpdateLoginPwd(map)
            // Cleared before the result is posted, so submitting is already false when
            // updataLoginPwdResult changes.
            submitting.value = false
            updataLoginPwdResult.value = result
        }, {
            // Only the flag is reset here; updataLoginPwdResult gets no value, unlike the confirm
            // calls, which post false.
            submitting.value = false
        })
    }

    /**
     * 修改登录密码 最终提交到服务器
     */
    fun postLoginPwdConfirm(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            modifyPwdRepository.postLoginPwdConfirm(map)
            submitting.value = false
            updataLoginPwdConfirmResult.value = true
        }, {
            submitting.value = false
            // Observers of the confirm result get an explicit false on this path.
            updataLoginPwdConfirmResult.value = false
        })
    }

    /**
     * 支付密码 提交到服务器
     */
    fun postUpdatePayPwd(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            val result = modifyPwdRepository.postUpdatePayPwd(map)
            submitting.value = false
            updataPayPwdResult.value = result
        }, {
            // As with the login update, updataPayPwdResult is left unchanged on this path.
            submitting.value = false
        })
    }

    /**
     * 支付密码 最终提交到服务器
     */
    fun postLoginPayConfirm(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            modifyPwdRepository.postLoginPayConfirm(map)
            submitting.value = false
            loginPayPwdConfirmResult.value = true
        }, {
            submitting.value = false
            loginPayPwdConfirmResult.value = false
        })
    }


}
