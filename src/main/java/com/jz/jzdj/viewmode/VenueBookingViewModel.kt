/*
 * Loads and submits venue, arena, order, payment and user data for venue booking screens,
 * publishing each reply through its own LiveData. Each public method passes a caller-built
 * parameter map to a lazily created VenueRepository inside BaseViewModel's launch. The first block
 * stores the repository's return value in the matching LiveData. The second block usually sets
 * that LiveData to null so observers can tell it apart from a real reply. Most methods also set
 * the shared submitting flag to true before the request and false after either block, so its value
 * comes from whichever call finished last.
 */
package com.jz.jzdj.viewmode

import androidx.lifecycle.MutableLiveData

import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.bean.BaseListBean
import com.jz.jzdj.model.bean.H5PayResultBean
import com.jz.jzdj.model.bean.PayWayOrderCreateBean
import com.jz.jzdj.model.bean.ShangSaiDetailBean
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.model.bean.venue.BookingAppointmentsBean
import com.jz.jzdj.model.bean.venue.ShangSaiBookingBean
import com.jz.jzdj.model.bean.venue.VenueBookingBean
import com.jz.jzdj.model.bean.venue.VenueBookingDetailBean
import com.jz.jzdj.model.bean.venue.VenueCreateOrderBean
import com.jz.jzdj.model.bean.venue.VenueGroundDetailBean
import com.jz.jzdj.model.bean.venue.VenueOrderBean
import com.jz.jzdj.model.bean.venue.VenueOrderConfirmBean
import com.jz.jzdj.model.bean.venue.VenueOrderDetailBean
import com.jz.jzdj.model.bean.venue.VenueOrderPayBean
import com.jz.jzdj.model.bean.venue.VenueSessionBean
import com.jz.jzdj.model.repository.VenueRepository

import timber.log.Timber

import kotlinx.coroutines.delay

/**
 * 预约场地
 */
class VenueBookingViewModel : BaseViewModel() {

    /**
     * Created on first use and shared by every request in this ViewModel.
     */
    private val venueRepository: VenueRepository by lazy { VenueRepository() }

    /**
     * Shared loading flag. Five methods never touch it, so those requests load without it: cancel,
     * block list, venue list, order confirm and order list.
     */
    val submitting = MutableLiveData<Boolean>()
    /**
     * Replaced as a whole on each call; nothing here merges pages.
     */
    val venueResult = MutableLiveData<BaseListBean<VenueBookingBean>>()
    val venueDetailResult = MutableLiveData<VenueBookingDetailBean>()
    val shangSaiDetailResult = MutableLiveData<ShangSaiDetailBean>()
    val venueGroundDetailResult = MutableLiveData<VenueGroundDetailBean>()
    val venueGroundApplyConfigResult = MutableLiveData<BookingAppointmentsBean>()

    //商赛场地单独的预约配置
    val venueShangsaiApplyConfigResult = MutableLiveData<ShangSaiBookingBean>()
    /**
     * Holds the sessions that cannot be booked, separate from the open-session config above.
     */
    val venueGroundBlockResult = MutableLiveData<VenueSessionBean>()
    val venueOrderConfirmResult = MutableLiveData<VenueOrderConfirmBean>()
    val createVenueOrderResult = MutableLiveData<VenueCreateOrderBean>()
    val venueOrderPayResult = MutableLiveData<VenueOrderPayBean>()
    val lifeSandOrderPayResult = MutableLiveData<H5PayResultBean>()
    val payMemberOrderResult = MutableLiveData<PayWayOrderCreateBean>()
    /**
     * Holds the repository's String reply, or null after the second block runs.
     */
    val cancelVenueOrderResult = MutableLiveData<String>()
    val venueOrderListResult = MutableLiveData<BaseListBean<VenueOrderBean>>()
    val venueOrderDetailResult = MutableLiveData<VenueOrderDetailBean>()
    val applyVenueOrderRefundResult = MutableLiveData<String>()

    /**
     * No block sets this to null, so observers keep the last value received.
     */
    val userInfoResult = MutableLiveData<UserInfoBean>()

    /**
     * 申请提交退款
     */
    fun applyVenueOrderRefund(map: Map<String, Any?>) = launch({
        // Set before the suspending repository call so the loading state covers the whole request.
        submitting.value = true
        applyVenueOrderRefundResult.value = venueRepository.applyVenueOrderRefund(map)
        // Reached only after the repository returns, after the result has been published.
        submitting.value = false
    }, {
        venueOrderDetailResult.value = null
        submitting.value = false
    })

    /**
     * 取消场地订单
     */
    fun cancelVenueOrder(map: Map<String, Any?>) = launch({
        // The flag is not touched here, so a cancel shows no shared loading state.
        cancelVenueOrderResult.value = venueRepository.cancelVenueOrder(map)
    }, {
        cancelVenueOrderResult.value = null
    })

    /**
     * 创建场地订单
     */
    fun createVenueOrder(map: Map<String, Any?>) = launch({
        submitting.value = true
        createVenueOrderResult.value = venueRepository.createVenueOrder(map)
        submitting.value = false
    }, {
        createVenueOrderResult.value = null
        submitting.value = false
    })

    /**
     * 获取商赛专属详情
     */
    fun getArenaDetail(map: Map<String, Any?>) = launch({
        submitting.value = true
        shangSaiDetailResult.value = venueRepository.getArenaDetail(map)
        submitting.value = false
    }, {
        shangSaiDetailResult.value = null
        submitting.value = false
    })

    /**
     * 商赛预约配置
     */
    fun getArenaSiteApplyConfig(map: Map<String, Any?>) = launch({
        submitting.value = true
        venueShangsaiApplyConfigResult.value = venueRepository.getArenaSiteApplyConfig(map)
        submitting.value = false
    }, {
        venueShangsaiApplyConfigResult.value = null
        submitting.value = false
    })

    /**
     * 场地详情
     */
    fun getVenueDetail(map: Map<String, Any?>) = launch({
        submitting.value = true
        venueDetailResult.value = venueRepository.getVenueDetail(map)
        submitting.value = false
    }, {
        venueDetailResult.value = null
        submitting.value = false
    })

    /**
     * 场地开放场次配置
     */
    fun getVenueGroundApplyConfig(map: Map<String, Any?>) = launch({
        submitting.value = true
        venueGroundApplyConfigResult.value = venueRepository.getVenueGroundApplyConfig(map)
        submitting.value = false
    }, {
        venueGroundApplyConfigResult.value = null
        submitting.value = false
    })

    /**
     * 场地预约不可用场次
     */
    fun getVenueGroundBlockList(map: Map<String, Any?>) = launch({
        // Called without the loading flag, so a screen can refresh blocked sessions quietly.
        venueGroundBlockResult.value = venueRepository.getVenueGroundBlockList(map)
    }, {
        venueGroundBlockResult.value = null
    })

    /**
     * 场地具体详情
     */
    fun getVenueGroundDetail(map: Map<String, Any?>) = launch({
        submitting.value = true
        venueGroundDetailResult.value = venueRepository.getVenueGroundDetail(map)
        submitting.value = false
    }, {
        venueGroundDetailResult.value = null
        submitting.value = false
    })

    /**
     * 场地列表
     */
    fun getVenueList(map: Map<String, Any?>) = launch({
        venueResult.value = venueRepository.getVenueList(map)
    }, {
        venueResult.value = null
    })

    /**
     * 场地预约确认
     */
    fun getVenueOrderConfirm(map: Map<String, Any?>) = launch({
        venueOrderConfirmResult.value = venueRepository.getVenueOrderConfirm(map)
    }, {
        venueOrderConfirmResult.value = null
    })

    /**
     * 场地订单详情
     */
    fun getVenueOrderDetail(map: Map<String, Any?>) = launch({
        submitting.value = true
        // Observers of venueOrderDetailResult receive the value the refund method's second block
        // writes as well as this one's.
        venueOrderDetailResult.value = venueRepository.getVenueOrderDetail(map)
        submitting.value = false
    }, {
        venueOrderDetailResult.value = null
        submitting.value = false
    })

    /**
     * 场地订单-申请记录
     */
    fun getVenueOrderList(map: Map<String, Any?>) = launch({
        venueOrderListResult.value = venueRepository.getVenueOrderList(map)
    }, {
        venueOrderListResult.value = null
    })

    /**
     * 生活杉德订单支付
     */
    fun lifeSandOrderPay(map: Map<String, Any?>) = launch({
        submitting.value = true
        lifeSandOrderPayResult.value = venueRepository.lifeSandOrderPay(map)
        submitting.value = false
    }, {
        lifeSandOrderPayResult.value = null
        submitting.value = false
    })

    /**
     * delayTime is in milliseconds and defaults to 0, which requests at once.
     */
    fun postGetUserInfo(map: Map<String, Any>, delayTime: Long = 0L) = launch({
        submitting.value = true
        // The flag is already true during the wait, so with delayTime 1500 the loading state lasts
        // about 1.5 seconds plus the request time.
        delay(delayTime)
        userInfoResult.value = venueRepository.postGetUserInfo(map)
        submitting.value = false
    }, {
        // Only the flag is cleared; userInfoResult keeps its previous value.
        submitting.value = false
    })

    fun postPayMemberOrder(map: Map<String, Any?>) {
        launch(
            {
                // postValue schedules the update on the main thread instead of setting it
                // directly, unlike the other methods here.
                submitting.postValue(true)
                val result = venueRepository.postPayMemberOrder(map)
                // Logged at error level through Timber whatever the result is.
                Timber.e("会员订单支付 $result")
                payMemberOrderResult.value = result
                submitting.value = false
            },
            {
                // The second block leaves payMemberOrderResult unchanged.
                submitting.value = false
            }
        )
    }

    /**
     * 场地订单支付
     */
    fun venueOrderPay(map: Map<String, Any?>) = launch({
        submitting.value = true
        // Kept in a local so the same object is both published and logged.
        val result = venueRepository.venueOrderPay(map)
        venueOrderPayResult.value = result
        Timber.e("订单支付 $result")
        submitting.value = false
    }, {
        // A null value is how observers see that this payment request produced no result.
        venueOrderPayResult.value = null
        submitting.value = false
    })
}
