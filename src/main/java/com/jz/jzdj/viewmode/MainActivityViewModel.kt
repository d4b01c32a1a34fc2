/*
 * Requests user info and app configuration from a lazily created MainActivityRepository and
 * publishes each result to a LiveData field that observers read. Each request runs inside the
 * launch helper inherited from BaseViewModel.
 */
package com.jz.jzdj.viewmode

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.bean.AppConfigBean
import com.jz.jzdj.model.bean.BusCodeInit
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.model.repository.MainActivityRepository
import timber.log.Timber

class MainActivityViewModel: BaseViewModel() {

    /**
     * Built on the first request, so creating the view model does not create a repository.
     */
    private val mainActivityRepository by lazy { MainActivityRepository() }

    val userInfoResult = MutableLiveData<UserInfoBean>()
    val busSDKinitResult = MutableLiveData<BusCodeInit>()
    val appConfigResult = MutableLiveData<AppConfigBean>()

    fun postGetUserInfo(map: Map<String, Any?>){
        launch(
            {
                val result = mainActivityRepository.postGetUserInfo(map)
                // Assigning value rather than calling postValue means the launch block must run on
                // the main thread.
                userInfoResult.value = result
            },
            {

            }
        )
    }


    fun postInitBusCode(mContext: Activity,map: Map<String, Any?>){
        // Intentionally does nothing; no bus SDK request is made.
    }

    fun postGetAppConfig(map: Map<String, Any?>){
        launch(
            {
                val result = mainActivityRepository.postGetAppConfig(map)
                // Logs the whole config at error level before it is published.
                Timber.e("app配置 ${result}")

                appConfigResult.value = result

            },
            {

            }
        )
    }
}
