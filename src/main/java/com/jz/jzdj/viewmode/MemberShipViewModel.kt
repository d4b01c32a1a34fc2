/*
 * Loads membership, coupon and user data and creates and pays membership orders. Each method
 * passes its parameter map unchanged to the repository inside BaseViewModel's launch and publishes
 * the returned value to the matching LiveData. Every method sets submitting to true before its
 * request, and the second lambda given to launch sets it back to false on failure. All methods
 * share the one submitting flag, so it reflects whichever request last changed it.
 */
package com.jz.jzdj.viewmode

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.bean.BaseListBean
import com.jz.jzdj.model.bean.CouponItemBean
import com.jz.jzdj.model.bean.MembershipLevelId
import com.jz.jzdj.model.bean.MembershipNoOpenBean
import com.jz.jzdj.model.bean.MembershipOpenBean
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.model.repository.MemberShipRepository
import timber.log.Timber

class MemberShipViewModel: BaseViewModel() {

    //会员相关网络请求
    private val memberShipRepository by lazy { MemberShipRepository() }
    //是否提交
    val submitting = MutableLiveData<Boolean>()
    //会员心仪权益
    val allMembershipResult =  MutableLiveData<MembershipNoOpenBean>()
    //会员到期权益
    val memberExpireResult = MutableLiveData<MembershipOpenBean>()
    //创建会员订单
    val createMemberOrderResult = MutableLiveData<MembershipLevelId>()
    //会员订单支付
    val payMemberOrderResult = MutableLiveData<String>()
    //优惠券列表
    val couponListResult = MutableLiveData<BaseListBean<CouponItemBean>?>()

    val userInfoResult = MutableLiveData<UserInfoBean?>()



    //会员心仪权益
    fun postAllMemberInterest(map: Map<String, Any?>){
        // The first lambda runs the request, and the second receives the failure but only clears
        // submitting.
        launch({
            submitting.value = true
            val data = memberShipRepository.postAllMemberInterest(map)
            allMembershipResult.value = data
            // postValue schedules this reset for the main thread, so observers may see the result
            // before submitting turns false.
            submitting.postValue(false)
        },{_ ->
            submitting.value = false
        })
    }

    //优惠券列表
    fun postCouponList(map: Map<String, Any?>){
        launch({
            submitting.value = true
            val result = memberShipRepository.postCouponList(map)
            // The list result is logged at error level through Timber before it is published.
            Timber.e("优惠券列表 $result")
            couponListResult.value = result
            submitting.value = false
        },{_ ->
            submitting.value = false
        })
    }

    //会员到期权益
    fun postMemberExpireInterest(map: Map<String, Any?>){
        launch({
            submitting.value = true
            val data = memberShipRepository.postMemberExpireInterest(map)
            memberExpireResult.value = data
            submitting.postValue(false)
        },{_ ->
            submitting.value = false
        })
    }

    //创建会员订单
    fun postCreateMemberOrder(map: Map<String, Any?>){
        launch({
            submitting.value = true
            val data = memberShipRepository.postCreateMemberOrder(map)
            createMemberOrderResult.value = data
            submitting.postValue(false)
        },{_ ->
            submitting.value = false
        })
    }

    //会员订单支付
    fun postPayMemberOrder(map: Map<String, Any?>){
        launch({
            // postValue queues this flag, unlike the direct assignment in the other methods.
            submitting.postValue(true)
            val data = memberShipRepository.postPayMemberOrder(map)
            Timber.e("会员订单支付 $data")
            payMemberOrderResult.value = data
        },{_ ->
            submitting.value = false
        })
    }


    //获取用户信息
    fun postGetUserInfo(map: Map<String, Any?>){
        launch({
            submitting.value = true
            val data = memberShipRepository.postGetUserInfo(map)
            userInfoResult.value = data
            // Both assignments are direct, so observers see the user info before submitting turns
            // false.
            submitting.value = false
        },{_ ->
            submitting.value = false
        })
    }

}
