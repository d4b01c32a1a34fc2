/*
 * Exposes two life-card repository calls, binding a card and querying its info, to an observing
 * screen through LiveData. Both calls run inside BaseViewModel's launch, set the shared submitting
 * flag to true before the request and back to false after success or in the catch block, and post
 * the repository bean to their own LiveData.
 */
package com.jz.jzdj.viewmode

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.bean.CardBindBean
import com.jz.jzdj.model.bean.CardQueryBean
import com.jz.jzdj.model.repository.BindCardRechargeRepository

/**
 * 绑卡充值携带数据界面
 */
class BindCardRechageViewModel : BaseViewModel() {

    /**
     * Built lazily, so the repository exists only once a request is made.
     */
    private val bindCardRechargeRepository by lazy { BindCardRechargeRepository() }

    val submitting = MutableLiveData<Boolean>()

    val bindCardResult = MutableLiveData<CardBindBean>()

    val lifeCardQueryResult = MutableLiveData<CardQueryBean>()

    fun postBindLifeCard(map: Map<String, Any?>) {
        // On failure only submitting is reset, so bindCardResult keeps its previous value.
        launch(tryBlock = {
            submitting.value = true
            val bindCardResult = bindCardRechargeRepository.postBindLifeCard(map)
            this@BindCardRechageViewModel.bindCardResult.value = bindCardResult
            submitting.value = false
        }, catchBlock = {
            submitting.value = false
        })
    }

    fun postLifeCardInfoQuery(map: Map<String, Any?>) {
        launch(tryBlock = {
            submitting.value = true
            val lifeCardQueryResult = bindCardRechargeRepository.postLifeCardInfoQuery(map)
            this@BindCardRechageViewModel.lifeCardQueryResult.value = lifeCardQueryResult
            submitting.value = false
        }, catchBlock = {
            submitting.value = false
        })
    }


}
