/*
 * Fetches home index data and a token bean from two repositories and publishes each through its
 * own LiveData. Both requests run inside BaseViewModel's launch, and each one writes only its own
 * result.
 */
package com.jz.jzdj.viewmode

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.bean.HomeIndexBean
import com.jz.jzdj.model.bean.SandLifeH5KeyBean
import com.jz.jzdj.model.repository.AccountShenLifeRepository
import com.jz.jzdj.model.repository.HomeFragmentRepository
import timber.log.Timber

class HomeFragmentViewModel : BaseViewModel() {

    private val homeFragmentRepository by lazy { HomeFragmentRepository() }

    private val accountShenLifeRepository by lazy { AccountShenLifeRepository() }

    val submitting = MutableLiveData<Boolean>()

    val homeIndexResult = MutableLiveData<HomeIndexBean>()

    /**
     * Nullable because a failed token request posts null, so observers can tell failure apart from
     * a result.
     */
    val lifeSandTokenResult = MutableLiveData<SandLifeH5KeyBean?>()


    fun getLifeSandToken(map: Map<String, Any?>) {
        launch(tryBlock = {
            lifeSandTokenResult.value = accountShenLifeRepository.getLifeSandToken(map)
        }, catchBlock = {
            lifeSandTokenResult.value = null
        })
    }

    /**
     * On success the bean is logged and then posted; submitting is never set true here and is only
     * reset to false on failure.
     */
    fun postHomeIndex(map: Map<String, Any?>) {
        launch(tryBlock = {

            val bean = homeFragmentRepository.postHomeIndex(map)
            Timber.e("首页分类，吃喝 ${bean}")
            homeIndexResult.value = bean
        }, catchBlock = {
            submitting.value = false
        })

    }

    fun postLoginBus(mContext: FragmentActivity, map: Map<String, Any?>) {

    }
}
