/*
 * Sends a payment request map to the repository through BaseViewModel's launch, and exposes two
 * LiveData values: submitting, which is true while the request is in progress, and
 * lifeSandOrderPayResult, which holds the returned bean. The second block given to launch sets the
 * result to null and clears submitting, so observers must handle a null result.
 */
package com.jz.jzdj.viewmode

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.bean.H5PayResultBean
import com.jz.jzdj.model.repository.AccountShenLifeRepository

class WebActivityViewModel: BaseViewModel() {

    private val accountShenLifeRepository by lazy {
        AccountShenLifeRepository()
    }

    val submitting = MutableLiveData<Boolean>()
    val lifeSandOrderPayResult = MutableLiveData<H5PayResultBean>()

    fun lifeSandOrderPay(map:Map<String,Any?>){
        launch({
            submitting.value = true
            lifeSandOrderPayResult.value = accountShenLifeRepository.lifeSandOrderPay(map)
            submitting.value = false
        },{
            lifeSandOrderPayResult.value = null
            submitting.value = false
        })

    }
}
