/*
 * Requests the payment backend for member categories, goods, orders, coin top-ups and coin
 * records, and publishes each response through its own MutableLiveData field for observers. Every
 * method hands a request block to rxHttpRequest or rxHttpRequestCallBack, which awaits an RxHttp
 * call and assigns the parsed bean to the matching field. The same block also sets a
 * loading-dialog flag, a message and a tag equal to the request path. setDomainIfAbsent adds the
 * payfront host to these relative paths. confirmOrder also refreshes and stores the user record
 * before it posts the payment result.
 */
package com.jz.jzdj.ui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import api.UserApi
import com.jz.jzdj.data.response.member.CoinAddListBean
import com.jz.jzdj.data.response.member.CoinListBean
import com.jz.jzdj.data.response.member.MemberCategoryListBean
import com.jz.jzdj.data.response.member.MemberGoodsListBean
import com.jz.jzdj.data.response.member.OrderListBean
import com.jz.jzdj.data.response.member.PreOrderResultBean
import com.jz.jzdj.data.response.UserBean
import com.lib.lib_net.ext.rxHttpRequest
import com.lib.lib_net.ext.rxHttpRequestCallBack
import prefs.SpStore
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import storage.KvStore

/**
 * Holds no state beyond the LiveData fields below, and each field is overwritten by the latest
 * response of its own request.
 */
class MemberPayViewModel : ActionAdViewModel() {

    val goodsList = MutableLiveData<MemberGoodsListBean?>()

    val categoryList = MutableLiveData<MemberCategoryListBean?>()

    val preOrderResult = MutableLiveData<PreOrderResultBean?>()

    /**
     * Typed as Any because the notify response is parsed without a dedicated bean.
     */
    val payResult = MutableLiveData<Any>()

    val orderList = MutableLiveData<OrderListBean?>()

    val coinAddList = MutableLiveData<CoinAddListBean?>()

    /**
     * Filled by reduceCoinList, while coinAddList is filled by addCoinList.
     */
    val ticketRecordList = MutableLiveData<CoinListBean?>()

    /**
     * 获取分类列表
     */
    fun fetchCategoryList(linkId: String?): MutableLiveData<MemberCategoryListBean> {
        // Unlike the other fetchers, this returns whatever rxHttpRequestCallBack gives back, while
        // the response is also written into categoryList.
        return rxHttpRequestCallBack {
            request = {
                categoryList.value = RxHttp.get("pay/v1/category")
                    .addAll(
                        mapOf(
                            "link_id" to linkId
                        )
                    ).setDomainIfAbsent("https://payfront.example/")
                    .toResponse<MemberCategoryListBean>().await()
            }
            isShowLoadingDialog = 1
            loadingMessage = "加载中....."
            // The tag repeats the request path, as it does in every method here.
            tag = "pay/v1/category"
        }
    }

    /**
     * 获取商品列表
     *
     * @param categoryId 分类 ID
     */
    fun fetchGoodsList(categoryId: Int) {
        rxHttpRequest {
            request = {
                goodsList.value = RxHttp.get("pay/v1/good")
                    .addAll(
                        mapOf(
                            "category_id" to categoryId
                        )
                    )
                    .setDomainIfAbsent("https://payfront.example/")
                    .toResponse<MemberGoodsListBean>().await()
            }
            isShowLoadingDialog = 1
            loadingMessage = "加载中....."
            tag = "pay/v1/good"
        }
    }


    /**
     * 下订单
     *
     * @param payType  支付方式
     * @param goodId   商品id
     * @param mobile   手机
     */
    fun createOrder(
        payType: String,
        goodId: Int?,
        mobile: String
    ) {
        // The server's reply, assigned to preOrderResult, is what observers read after ordering.
        // goodId may be null and is passed into the form map as it is.
        rxHttpRequest {
            request = {
                preOrderResult.value = RxHttp.postForm("pay/v1/pay/new")
                    .addAll(
                        mapOf(
                            "pay_type" to payType,
                            "good_id" to goodId,
                            "mobile" to mobile
                        )
                    ).setDomainIfAbsent("https://payfront.example/")
                    .toResponse<PreOrderResultBean>().await()
            }
            isShowLoadingDialog = 1
            loadingMessage = "加载中....."
            tag = "pay/v1/pay/new"
        }
    }


    /**
     * 确认订单
     */
    fun confirmOrder(order_sn: String, pay_msg: String) {
        rxHttpRequest {
            request = {
                //刷新用户信息，token 为空时从本地存储补全后再保存
                val userBean = UserApi.userInfo().await()
                if (userBean != null) {
                    if (TextUtils.isEmpty(userBean.token)) {
                        // Falls back to the token saved in KvStore under "user_token"; if
                        // tokenStore or the stored bean is null, the token stays empty.
                        val fromKV =
                            KvStore.tokenStore?.decodeParcelable("user_token", UserBean::class.java)
                        userBean.token = fromKV?.token
                    }
                    // The refreshed bean, with its token filled in where possible, replaces the
                    // "user_token" entry in SpStore.
                    SpStore.put("user_token", userBean)
                }

                payResult.value = RxHttp.postForm("pay/v1/pay/alipay/app_notify")
                    .addAll(
                        mapOf(//订单号，支付结果
                            "order_sn" to order_sn,
                            "pay_msg" to pay_msg
                        )
                    ).setDomainIfAbsent("https://payfront.example/")
                    .toResponse<Any>().await()
            }
            // No loadingMessage is set here, so the dialog uses whatever the wrapper's default
            // message is.
            isShowLoadingDialog = 1
            tag = "pay/v1/pay/alipay/app_notify"
        }
    }


    /**
     * 订单列表
     */
    fun fetchOrderList(page: Int) {
        rxHttpRequest {
            request = {
                orderList.value = RxHttp.get("pay/v1/pay/list")
                    .addAll(
                        mapOf(//页码，每页数量
                            "p" to page,
                            "n" to 10,
                        )
                    ).setDomainIfAbsent("https://payfront.example/")
                    .toResponse<OrderListBean>().await()
            }
            isShowLoadingDialog = 1
            loadingMessage = "加载中....."
            tag = "pay/v1/pay/list"
        }
    }


    /**
     * 充值金币列表
     */
    fun addCoinList(page: Int) {
        rxHttpRequest {
            request = {
                coinAddList.value = RxHttp.get("pay/v1/tickets")
                    .addAll(
                        mapOf(//页码，每页数量
                            "p" to page,
                            "n" to 10,
                        )
                    ).setDomainIfAbsent("https://payfront.example/")
                    .toResponse<CoinAddListBean>().await()
            }
            // 仅第一页显示加载框
            if (page == 1) {
                isShowLoadingDialog = 1
                loadingMessage = "加载中....."
            }
            tag = "pay/v1/tickets"
        }
    }

    /**
     * 金币记录列表
     */
    fun reduceCoinList(page: Int) {
        rxHttpRequest {
            request = {
                ticketRecordList.value = RxHttp.get("/pay/v1/tickets/records")
                    .addAll(
                        mapOf(//页码，每页数量
                            "p" to page,
                            "n" to 10,
                        )
                    ).setDomainIfAbsent("https://payfront.example/")
                    .toResponse<CoinListBean>().await()
            }
            isShowLoadingDialog = 1
            loadingMessage = "加载中....."
            tag = "/pay/v1/tickets/records"
        }
    }

}
