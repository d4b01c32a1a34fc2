/*
 * Exposes account operations to observers through LiveData: each method passes its parameter map
 * to the repository inside the base class launch call. A success block stores the result in the
 * matching field, and a failure handler resets state. Most methods also raise the shared
 * submitting flag around the request. Callers call a method and then observe its result field,
 * which holds only the latest value.
 */
package com.jz.jzdj.viewmode

import androidx.lifecycle.MutableLiveData

import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.bean.AccountIndexListBean
import com.jz.jzdj.model.bean.AccountRechargeBean
import com.jz.jzdj.model.bean.BaseListBean
import com.jz.jzdj.model.bean.CreateOrderQueryBean
import com.jz.jzdj.model.bean.PayCodeBean
import com.jz.jzdj.model.bean.PreOrderPayResultBean
import com.jz.jzdj.model.bean.SandLifeH5KeyBean
import com.jz.jzdj.model.bean.SandLifePhoneBean
import com.jz.jzdj.model.bean.SandPerIdentityVerBean
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.model.repository.AccountShenLifeRepository

import timber.log.Timber

import java.net.ConnectException

class AccountShenLifeViewModel : BaseViewModel() {
    /**
     * Created on first use, and that one instance then serves every request method.
     */
    private val accountShenLifeRepository by lazy { AccountShenLifeRepository() }

    /**
     * Methods that set this to true clear it both after storing a result and in their failure
     * handler, so a failed request also ends the busy state.
     */
    val submitting = MutableLiveData<Boolean>()

    /**
     * 用户信息
     */
    val userInfoResult = MutableLiveData<UserInfoBean>()

    /**
     * 充值结果
     */
    val accountRechargeResult = MutableLiveData<AccountRechargeBean>()

    /**
     * 获取收支明细
     */
    val accountIndexListResult = MutableLiveData<BaseListBean<AccountIndexListBean>?>()

    /**
     * 付款预下单结果
     */
    val payCheckCodeResult = MutableLiveData<PayCodeBean?>()

    /**
     * 获取交易订单查询结果
     */
    val preOrderQueryResult = MutableLiveData<CreateOrderQueryBean?>()

    /**
     * 预下单支付结果
     */
    val payOderResult = MutableLiveData<PreOrderPayResultBean?>()

    /**
     * 个人身份合规校验
     */
    val personalIdentityVerifyResult = MutableLiveData<SandPerIdentityVerBean>()

    /**
     * 获取收支明细
     */
    fun postIndexList(map: Map<String, Any?>) {
        // On failure the list result is not touched and keeps its previous value.
        launch({
            submitting.value = true
            val result = accountShenLifeRepository.postIndexList(map)
            Timber.e("收支明细 $result")
            accountIndexListResult.value = result
            submitting.value = false
        }, {
            submitting.value = false
        })
    }


    /**
     * 付款预下单
     */
    fun postPayCreatePrepareOrder(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            val result = accountShenLifeRepository.postPayCreatePrepareOrder(map)
            Timber.e("付款预下单 $result")
            payCheckCodeResult.value = result
            submitting.value = false
        }, {
            // Null tells observers that this prepay attempt failed, rather than leaving an earlier
            // code in place.
            payCheckCodeResult.value = null
            submitting.value = false
        })
    }

    /**
     * 获取预下单的订单查询结果
     */
    fun postPrepareOrderQuery(map: Map<String, Any?>) {
        launch({
            val result = accountShenLifeRepository.postPrepareOrderQuery(map)
            Timber.e("预下单查询 $result")
            // postValue queues the update for the main thread instead of setting it immediately as
            // the other methods do.
            preOrderQueryResult.postValue(result)
        }, {
            // This request never raises submitting, but a failure still clears it, which can also
            // end a busy state that another method started.
            submitting.value = false
        })
    }

    /**
     * 预下单支付
     */
    fun postPayPrePareOrder(map: Map<String, Any?>) {
        launch({
            val result = accountShenLifeRepository.postPayPrePareOrder(map)
            Timber.e("预下单支付 $result")
            // On failure payOderResult is left unchanged, so observers get no new value.
            payOderResult.value = result
        }, {
            submitting.value = false
        })
    }


    /**
     * 个人身份合规校验
     */

    fun postPersonalIdentityVerify(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            val result = accountShenLifeRepository.postPersonalIdentityVerify(map)
            Timber.e("个人身份合规校验 $result")
            personalIdentityVerifyResult.value = result

            submitting.value = false
        }, {
            submitting.value = false
        })
    }


    fun postGetUserInfo(map: Map<String, Any?>) {
        launch({
            val result = accountShenLifeRepository.postGetUserInfo(map)
            // The failure handler is empty, so errors leave userInfoResult and submitting as they
            // were.
            userInfoResult.value = result
        }, {
        })
    }

    /**
     * 充值
     */
    fun postAccountRecharge(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            val result = accountShenLifeRepository.postAccountRecharge(map)
            Timber.e("充值 $result")
            accountRechargeResult.value = result
            submitting.value = false
        }, {
            // A failure still arrives as a bean that carries only a message: a ConnectException
            // gives the fixed network text, and any other error gives its own message, which may
            // be null.
            accountRechargeResult.value = AccountRechargeBean(null, null, if (it is ConnectException) "网络请求失败" else it.message)
            submitting.value = false
        })
    }

    /**
     * 获取用户列表
     */
    val lifeSandUserListResult = MutableLiveData<BaseListBean<SandLifePhoneBean>>()
    fun getLifeSandUserList(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            val result = accountShenLifeRepository.getLifeSandUserList(map)
            lifeSandUserListResult.value = result
            submitting.value = false
        }, {
            // Null marks a failed load, so observers must handle a null list.
            lifeSandUserListResult.value = null
            submitting.value = false
        })
    }

    /**
     * 获取token
     */
    val lifeSandTokenResult = MutableLiveData<SandLifeH5KeyBean>()
    fun getLifeSandToken(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            val result = accountShenLifeRepository.getLifeSandToken(map)
            lifeSandTokenResult.value = result
            submitting.value = false
        }, {
            // As with the user list, null means failure and the busy flag is cleared.
            lifeSandTokenResult.value = null
            submitting.value = false
        })
    }

}
