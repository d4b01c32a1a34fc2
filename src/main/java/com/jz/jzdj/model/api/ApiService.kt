/*
 * Declares the backend's POST endpoints in Retrofit form. Every call is a suspend function that
 * sends a prebuilt RequestBody and returns an ApiResult. The caller must then unpack the result
 * with apiDataDecrypt, apiListData or apiListDatas, which check the code, decrypt, verify the sign
 * and parse. Paths are relative and resolve against the base URL of whatever Retrofit instance
 * creates this interface. The companion object holds the shared constants, including the salt that
 * ApiResult uses when it checks response signatures.
 */
package com.jz.jzdj.model.api

import com.jz.jzdj.config.ServerSetting

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 描   述：网络请求接口
 */
interface ApiService {

    /**
     * BASE_URL, PIC_URL and BUS_SDK are compile-time constants. SALT_VALUE has a getter, so it
     * reads ServerSetting each time it is accessed. If the "sign.salt" setting is null, the !!
     * makes each signature check in ApiResult throw NullPointerException.
     */
    companion object {
        //接口地址
        const val BASE_URL = "http://203.0.113.10:18081/api/"
        //图片路径
        const val PIC_URL = "http://172.28.246.86"
        // 签名加盐值
        val SALT_VALUE get() = ServerSetting.value("sign.salt")!!
        //公交SDK
        const val BUS_SDK = "t"
    }

    /**
     * 获取Token
     */
    @POST("getLifeSandToken")
    suspend fun getLifeSandToken( @Body requestBody : RequestBody): ApiResult

    /**
     * 登录获取userId
     */
    @POST("getLifeSandUserList")
    suspend fun getLifeSandUserList( @Body requestBody : RequestBody): ApiResult

    /**
     * 绑定生活卡
     */
    @POST("bindLifeCard")
    suspend fun postBindLifeCard( @Body requestBody : RequestBody): ApiResult
    /**
     * 余额充值
     */
    @POST("recharge")
    suspend fun postAccountRecharge(@Body requestBody : RequestBody):ApiResult

    /**
     * 创建预支付订单
     */
    @POST("createPrepareOrder")
    suspend fun postCreatePrepareOrder(@Body requestBody : RequestBody):ApiResult

    /**
     * 根据预支付orderId查询订单
     */
    @POST("getPrepareOrderQuery")
    suspend fun postPrepareOrderQuery(@Body requestBody : RequestBody):ApiResult

    /**
     * 查询用户可用优惠券
     */
    @POST("getCardCouponList")
    suspend fun postCouponList(@Body requestBody : RequestBody):ApiResult
    /**
     * Posts to "getMemberExpireInterest". Like every other endpoint here, the returned ApiResult
     * still needs one of its unpacking methods before its data can be used.
     */
    @POST("getMemberExpireInterest")
    suspend fun postMemberExpireInterest(@Body requestBody : RequestBody):ApiResult

    /**
     *  交易数据列表
     */
    @POST("getTradeList")
    suspend fun postIndexList(@Body requestBody : RequestBody):ApiResult

    /**
     * 查询线卡信息
     */
    @POST("getLifeCardInfoQuery")
    suspend fun postLifeCardInfoQuery(@Body requestBody: RequestBody): ApiResult



    /**
     * 获取全部会员权益
     */
    @POST("getAllMemberInterest")
    suspend fun postAllMemberInterest(@Body requestBody : RequestBody): ApiResult
    /**
     * 创建用户购买月卡订单
     */
    @POST("createMemberOrder")
    suspend fun postCreateMemberOrder(@Body requestBody : RequestBody):ApiResult


    /**
     * 出入站链接
     */
    @POST("transitCatchUrl")
    suspend fun postExitEnterUrl(@Body requestBody : RequestBody):ApiResult
    /**
     * 开通乘车码
     */
    @POST("openTrainCode")
    suspend fun postUpdateTrainCodeState(@Body requestBody : RequestBody):ApiResult

    /**
     * 首页数据列表
     */
    @POST("index")
    suspend fun postHomeIndex(@Body requestBody : RequestBody):ApiResult

    /**
     * 获取系统配置信息
     */
    @POST("getAppConfig")
    suspend fun postGetAppConfig(@Body requestBody : RequestBody): ApiResult

    /**
     * 校验用户名是否可用
     */
    @POST("verifyUserAccount")
    suspend fun postVerifyUserAccount(@Body requestBody : RequestBody): ApiResult

    /**
     * 密码登录
     */
    @POST("pwdLogin")
    suspend fun postLoginPwd(@Body requestBody : RequestBody): ApiResult

    /**
     * 新登录/注册流程
     */
    @POST("api/loginNew")
    suspend fun postLogin(@Body requestBody : RequestBody): ApiResult
    /**
     * 登录获取接下来的流程
     */
    @POST("api/loginNext")
    suspend fun postLoginNext(@Body requestBody : RequestBody): ApiResult

    /**
     * 发送短信验证码
     */
    @POST("sendMsg")
    suspend fun postSendSms(@Body requestBody : RequestBody): ApiResult

    /**
     * 校验支付密码
     */
    @POST("loginPayConfirm")
    suspend fun postLoginPayConfirm(@Body requestBody : RequestBody): ApiResult
    /**
     * 校验登录密码
     */
    @POST("loginPwdConfirm")
    suspend fun postLoginPwdConfirm(@Body requestBody : RequestBody): ApiResult

    /**
     * 验证码登录
     */
    @POST("phoneLogin")
    suspend fun postLoginSms(@Body requestBody : RequestBody): ApiResult

    /**
     * 注册
     */
    @POST("register")
    suspend fun postLoginRegister(@Body requestBody : RequestBody): ApiResult


    /**
     * 设置支付密码
     */
    @POST("setPayPwd")
    suspend fun postSetPayPwd(@Body requestBody : RequestBody): ApiResult

    /**
     * 设置登录密码
     */
    @POST("setLoginPwd")
    suspend fun postSetLoginPwd(@Body requestBody : RequestBody): ApiResult

    /**
     * 修改支付密码
     */
    @POST("updatePayPwd")
    suspend fun postUpdatePayPwd(@Body requestBody : RequestBody): ApiResult

    /**
     * 修改登录密码
     */
    @POST("updateLoginPwd")
    suspend fun postUpdateLoginPwd(@Body requestBody : RequestBody): ApiResult

    /**
     * 忘记支付密码
     */
    @POST("forgetPayPwd")
    suspend fun postForgetPayPwd(@Body requestBody : RequestBody): ApiResult
    /**
     * 忘记登录密码
     */
    @POST("forgetLoginPwd")
    suspend fun postForgetLoginPwd(@Body requestBody : RequestBody): ApiResult

    /**
     * 登出
     */
    @POST("logout")
    suspend fun postLogOut(@Body requestBody : RequestBody): ApiResult

    /**
     * 更新token
     */
    @POST("refreshToken")
    suspend fun postRefreshToken(@Body requestBody : RequestBody): ApiResult

    /**
     * 创建预支付订单
     */
    @POST("createPrepareOrderV1")
    suspend fun postPayCreatePrepareOrder(@Body requestBody : RequestBody):ApiResult

    /**
     * 月卡支付
     */
    @POST("payMemberOrder")
    suspend fun postPayMemberOrder(@Body requestBody : RequestBody):ApiResult

    /**
     * 支付预支付订单
     */
    // 生活杉德 H5 订单支付
    @POST("lifeSandOrderPay")
    suspend fun lifeSandOrderPay(@Body requestBody : RequestBody):ApiResult

    /**
     * Posts to "payPrepareOrder", which is a different path from createPrepareOrder,
     * createPrepareOrderV1 and lifeSandOrderPay. The raw ApiResult comes back undecoded.
     */
    @POST("payPrepareOrder")
    suspend fun postPayPrePareOrder(@Body requestBody : RequestBody):ApiResult

    /**
     * 获取用户信息
     */
    @POST("getUserInfo")
    suspend fun postGetUserInfo(@Body requestBody : RequestBody): ApiResult
    /**
     * 注销账号
     */
    @POST("logoff")
    suspend fun postLogOff(@Body requestBody : RequestBody): ApiResult
    /**
     * 个人银行卡实名认证
     */
    @POST("sandAuthWallet")
    suspend fun postPersonalIdentityVerify(@Body requestBody : RequestBody): ApiResult

    /**
     * 企业实名认证
     */
    @POST("userCertification")
    suspend fun postUserCertification(@Body requestBody : RequestBody): ApiResult

    /**
     * AES加密数据
     */
    @POST("getAesData")
    suspend fun postGetAesData(@Body requestBody : RequestBody): ApiResult

}
