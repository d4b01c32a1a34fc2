/*
 * Fetches user info through HomeFragmentRepository inside BaseViewModel's launch and publishes it
 * on userInfoResult; the second block given to launch is empty, so nothing else is posted.
 */
package com.jz.jzdj.viewmode

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.model.repository.HomeFragmentRepository

class MyFragmentViewModel : BaseViewModel() {

    private val homeFragmentRepository by lazy { HomeFragmentRepository() }
    val userInfoResult = MutableLiveData<UserInfoBean>()

    fun postGetUserInfo(map: Map<String, Any?>) {
        launch({
            val userInfoBean = homeFragmentRepository.postGetUserInfo(map)
            userInfoResult.value = userInfoBean
        }, {})
    }

}
