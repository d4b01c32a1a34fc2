/*
 * Declares venue, ground and venue-order endpoints as suspend Retrofit calls for the shared client
 * in RetrofitClient. Every method POSTs a RequestBody built by the caller to a path relative to
 * that client's base URL, and Gson turns the reply into ApiResult. A non-2xx status or a network
 * failure comes back as an exception thrown from the suspending call.
 */
package com.jz.jzdj.model.api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface VenueService {
    @POST("getVenueList")
    suspend fun getVenueList(@Body requestBody: RequestBody): ApiResult // 场馆列表

    @POST("getArenaDetail")
    suspend fun getArenaDetail(@Body requestBody: RequestBody): ApiResult // 获取场馆包下详情

    @POST("getArenaSiteApplyConfig")
    suspend fun getArenaSiteApplyConfig(@Body requestBody: RequestBody): ApiResult // 获取场馆包下申请专属配置


    @POST("getVenueDetail")
    suspend fun getVenueDetail(@Body requestBody: RequestBody): ApiResult // 场馆详情

    @POST("getVenueGroundBlockList")
    suspend fun getVenueGroundBlockList(@Body requestBody: RequestBody): ApiResult // 场馆场地列表


    @POST("getVenueGroundDetail")
    suspend fun getVenueGroundDetail(@Body requestBody: RequestBody): ApiResult // 场地详情

    @POST("getVenueGroundApplyConfig")
    suspend fun getVenueGroundApplyConfig(@Body requestBody: RequestBody): ApiResult // 获场地申请配置

    @POST("getVenueOrderList")
    suspend fun getVenueOrderList(@Body requestBody: RequestBody): ApiResult // 场订单列表

    @POST("getVenueOrderDetail")
    suspend fun getVenueOrderDetail(@Body requestBody: RequestBody): ApiResult // 场订单详情

    @POST("getVenueOrderConfirm")
    suspend fun getVenueOrderConfirm(@Body requestBody: RequestBody): ApiResult //确认场馆订单

    /**
     * Creating, paying for, cancelling and refunding an order each take only the body the caller
     * supplies. No order id or amount is checked here, so the request body alone decides which
     * order is affected.
     */
    @POST("createVenueOrder")
    suspend fun createVenueOrder(@Body requestBody: RequestBody): ApiResult //创建场馆订单


    //取消订单
    @POST("cancelVenueOrder")
    suspend fun cancelVenueOrder(@Body requestBody: RequestBody): ApiResult

    @POST("venueOrderPay")
    suspend fun venueOrderPay(@Body requestBody: RequestBody): ApiResult // 支付 场馆订单

    @POST("applyVenueOrderRefund")
    suspend fun applyVenueOrderRefund(@Body requestBody: RequestBody): ApiResult // 退款 场馆订单
}
