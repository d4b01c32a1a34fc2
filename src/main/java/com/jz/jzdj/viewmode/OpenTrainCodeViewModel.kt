/*
 * Runs the ride-code screens' requests, and each post method hands its answer to the UI through
 * its own MutableLiveData. Repository requests run in launch. RideCodeSdk calls run in
 * launchForSdk, mostly through busCall, which turns the SDK's JSON string into the bean type of
 * the target LiveData with GsonUtil. The shared submitting flag is the busy state: many methods
 * set it true, some clear it on success, and every failure block except the one in postLoginBus
 * clears it. Several SDK calls send the stored access token from busToken, some with a payType
 * added. Both QR paths end in postGetQrCodeBitmap, which posts the bitmap bean and clears
 * submitting.
 */
package com.jz.jzdj.viewmode

import android.app.Activity
import android.util.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.bean.BusAesBean
import com.jz.jzdj.model.bean.BusPayWayBean
import com.jz.jzdj.model.bean.BusQrCodeBean
import com.jz.jzdj.model.bean.BusQrCodeEncryDataBean
import com.jz.jzdj.model.bean.BusRegisterAesBean
import com.jz.jzdj.model.bean.BusSignBean
import com.jz.jzdj.model.bean.BusUserIdBean
import com.jz.jzdj.model.bean.CancelUbindSignBean
import com.jz.jzdj.model.bean.CloseTrainCodeBean
import com.jz.jzdj.model.bean.CreateOrderQueryBean
import com.jz.jzdj.model.bean.CreatePrepareOrderBean
import com.jz.jzdj.model.bean.ExitEnterUnableBean
import com.jz.jzdj.model.bean.PreOrderPayResultBean
import com.jz.jzdj.model.bean.SetDefaultPayBean
import com.jz.jzdj.model.bean.TrainCodeIsShowBean
import com.jz.jzdj.model.bean.TravelRecordBean
import com.jz.jzdj.model.bean.UnBindResutBean
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.model.bean.WithHoldInfoBean
import com.jz.jzdj.model.repository.OpenTrainCodeRepository
import com.jz.jzdj.util.GsonUtil
import ridecode.RideCodeSdk
import timber.log.Timber
import unnamed.getMkvStrValue

/**乘车码模块 ViewModel
 */
class OpenTrainCodeViewModel : BaseViewModel() {

    /**
     * Built on first use and kept for the life of this ViewModel; only the launch-based requests
     * use it, while the SDK paths call RideCodeSdk directly.
     */
    private val openTrainCodeRepository: OpenTrainCodeRepository by lazy { OpenTrainCodeRepository() }

    /**
     * Busy flag shared by all requests here; whether a success clears it differs by method, so
     * check each path before relying on it being reset.
     */
    val submitting = MutableLiveData<Boolean>()

    //获取用户信息
    val userInfoResult = MutableLiveData<UserInfoBean>()

    //更新乘车码开通状态
    val upTCStateResult = MutableLiveData<Boolean>()

    //关闭乘车码
    val closeQrCodeResult = MutableLiveData<CloseTrainCodeBean>()

    //设置默认支付方式
    val setDefaultPayResult = MutableLiveData<SetDefaultPayBean>()

    //解绑
    val unbindPayResult = MutableLiveData<UnBindResutBean>()

    //取消解绑
    val cancelUnbindPayResult = MutableLiveData<CancelUbindSignBean>()

    //代扣签约
    val busWithholdSignResult = MutableLiveData<WithHoldInfoBean>()

    //生成二维码
    val generateQrCodeResult = MutableLiveData<BusQrCodeBean>()

    //欠费信息
    val arrearsInfoResult = MutableLiveData<Boolean>()

    //注册及二维码授权
    val busCodeRegsterResult = MutableLiveData<BusRegisterAesBean>()

    //加密
    val busRegisterAesResult = MutableLiveData<BusAesBean>()

    //解密
    val busRegisterAesDecryptResult = MutableLiveData<BusAesBean>()

    //检测乘车码是否允许展示
    val isShowQrCodeResult = MutableLiveData<TrainCodeIsShowBean>()

    // 获取乘车码返回
    val busUserIdResult: MutableLiveData<BusUserIdBean> = MutableLiveData<BusUserIdBean>()

    // 代扣签约
    val busSignResult: MutableLiveData<BusSignBean> = MutableLiveData<BusSignBean>()

    // 用户支付方式查询
    val busPayWayResult: MutableLiveData<BusPayWayBean> = MutableLiveData<BusPayWayBean>()

    // 获取二维码
    val qrcodeResponse: MutableLiveData<BusQrCodeEncryDataBean> =
        MutableLiveData<BusQrCodeEncryDataBean>()

    //行程记录
    val busTravelRecordResult: MutableLiveData<TravelRecordBean> =
        MutableLiveData<TravelRecordBean>()

    //预下单
    val createOrderResult: MutableLiveData<CreatePrepareOrderBean> =
        MutableLiveData<CreatePrepareOrderBean>()

    //预下单查询
    val preOrderQueryResult: MutableLiveData<CreateOrderQueryBean> =
        MutableLiveData<CreateOrderQueryBean>()

    //预下单支付
    val payOderResult: MutableLiveData<PreOrderPayResultBean> = MutableLiveData<PreOrderPayResultBean>()

    //进出站异常H5
    val exitEnterUnableBean: MutableLiveData<ExitEnterUnableBean> = MutableLiveData<ExitEnterUnableBean>()

    //预下单
    fun postCreatePrepareOrder(map: Map<String, Any?>) {
        // Success leaves submitting as it is and only the failure block clears it; the result goes
        // out with postValue, while most other launch blocks here write with value.
        launch({
         val bean=   openTrainCodeRepository.postCreatePrepareOrder(map)
            Timber.e("预下单 $bean")
            createOrderResult.postValue(bean)
        }, {
            submitting.value = false
        })
    }

    //进出站异常H5
    fun postExitEnterUrl(map: Map<String, Any?>) {
        // One of the few launch requests that both raises submitting and clears it again on
        // success.
        launch({
            submitting.value = true
            val bean=   openTrainCodeRepository.postExitEnterUrl(map)
            Timber.e("进出站异常H5 $bean")
            exitEnterUnableBean.value = bean
            submitting.value = false
        }, {
            submitting.value = false
        })
    }

    //加密
    fun postGetAesData(map: Map<String, Any?>) {
        // This method, postGetAesDecryptData and postVerifyUserAccount set submitting true but
        // clear it only on failure.
        launch({
            submitting.value = true
            val bean=   openTrainCodeRepository.postGetAesData(map)
            Timber.e("加密 $bean")
            busRegisterAesResult.value = bean
        }, {
            submitting.value = false
        })
    }

    //解密
    fun postGetAesDecryptData(map: Map<String, Any?>) {
        // Calls the same repository method as postGetAesData with the caller's map; only the
        // LiveData it fills differs.
        launch({
            submitting.value = true
            val bean=   openTrainCodeRepository.postGetAesData(map)
            Timber.e("解密 $bean")
            busRegisterAesDecryptResult.value = bean
        }, {
            submitting.value = false
        })
    }

    //二维码解密
    fun postGetQrCodeDecryptData(map: Map<String, Any?>) {
        // Success does not clear submitting here; postGetQrCodeBitmap posts false once the bitmap
        // bean is built.
        launch({
            submitting.value = true
            val bean=   openTrainCodeRepository.postGetAesData(map)
            Timber.e("二维码解密 $bean")
            //生成二维码
            val mapenc = ArrayMap<String, String>()
            // Only qrcodeStr is put in the map, so the posted bean gets null message, due time and
            // create time.
            mapenc["qrcodeStr"] = bean.string
            postGetQrCodeBitmap(mapenc)
        }, {
            submitting.value = false
        })
    }

    //检测是否允许展示乘车码
    fun postVerifyUserAccount(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            val bean=   openTrainCodeRepository.postVerifyUserAccount(map)
            Timber.e("校验展码限制 $bean")
            isShowQrCodeResult.value = bean
        }, {
            submitting.value = false
        })
    }

    //支付方式查询
    fun postPayTypeSearch() {
        // No settle flag is passed, so this method does not clear submitting on success; the
        // payment-type answer is read as WithHoldInfoBean into busWithholdSignResult.
        submitting.value = true
        val params = busToken()
        busCall(busWithholdSignResult) { RideCodeSdk.payTypes(params) }
    }

    //用户ID查询
    fun postGetBusUserId(map: Map<String, Any?>) {
        // This call, the travel-record call and the register call leave submitting alone on
        // success; only a failed call sets it to false.
        busCall(busUserIdResult) { RideCodeSdk.userId(map) }
    }

    //行程记录查询
    fun postBusTravelRecord(map: Map<String, Any?>) {
        busCall(busTravelRecordResult) { RideCodeSdk.travelRecords(map) }
    }

    //注册乘车码和二维码授权
    fun postBusRegister(map: Map<String, Any?>) {
        busCall(busCodeRegsterResult) { RideCodeSdk.register(map) }
    }

    //二维码生成接口
    fun postGenerateQRCode() {
        // Clears submitting when done because settle is true, though it never sets it; the token
        // is read when this method is called, before the launch.
        val params = busToken()
        busCall(generateQrCodeResult, true) { RideCodeSdk.generateQrCode(params) }
    }

    //二维码生成解密接口
    fun postGetQrCodeBitmap(map: Map<String, Any?>) {
        launchForSdk({
            // Gson reads JSON numbers as Double, so qrcDueTime is cast to Number and cut with
            // toInt, e.g. 60.0 gives 60. A missing qrcodeStr leaves the bitmap null, while a value
            // of another type fails the String cast.
            val code = map["qrcodeStr"] as String?
            qrcodeResponse.postValue(BusQrCodeEncryDataBean(map["message"] as String?, (map["qrcDueTime"] as Number?)?.toInt(),
                code?.let { RideCodeSdk.qrCodeBitmap(it) }, map["createTime"] as String?))
            // The step that clears submitting for both QR paths, from postGetQrCodeDecryptData and
            // from postBusRequestQrCode.
            submitting.postValue(false)
        }, { submitting.postValue(false) })
    }

    //登录
    fun postLoginBus(
        mContext: FragmentActivity,
        map: Map<String, String?>
    ) {
        // The login answer only goes to the log: no LiveData receives it and no failure block is
        // given, so submitting is not changed either way.
        launchForSdk({ Timber.e("登录乘车码 ${RideCodeSdk.login(map)}") })
    }

    //关闭二维码服务
    fun postCloseBusCode() {
        submitting.value = true
        val params = busToken()
        busCall(closeQrCodeResult) { RideCodeSdk.close(params) }
    }

    //预请求
    fun postBusPreRescind(map: Map<String, Any?>) {
        // Sends the caller's map to the SDK's unbind call and fills unbindPayResult, the same
        // target as postUnbindPayType.
        submitting.value = true
        busCall(unbindPayResult, true) { RideCodeSdk.unbind(map) }
    }

    //请求二维码
    fun postBusRequestQrCode(map: Map<String, Any?>) {
        // The SDK's JSON string is parsed into a map and passed to postGetQrCodeBitmap, which
        // starts its own launch and reads only message, qrcDueTime, qrcodeStr and createTime. The
        // unchecked cast is needed because Map::class.java carries no type arguments.
        @Suppress("UNCHECKED_CAST")
        launchForSdk({ postGetQrCodeBitmap(GsonUtil.fromJson(RideCodeSdk.requestQrCode(map), Map::class.java) as Map<String, Any?>) },
            { submitting.postValue(false) })
    }

    // 用户支付方式查询
    fun postBusPayWay(map: Map<String, Any?>) {
        // No settle, so a successful answer leaves submitting true as set here.
        submitting.value = true
        busCall(busPayWayResult) { RideCodeSdk.payWay(map) }
    }

    //请求代扣签约
    fun postBusSignRequest(
        mContext: Activity,
        map: Map<String, String?>
    ) {
        // Sends the caller's map as is, while postGoToSign builds its map from the stored token;
        // both fill busSignResult and clear submitting when done.
        submitting.value = true
        busCall(busSignResult, true) { RideCodeSdk.sign(map) }
    }

    //乘车码签约
    fun postGoToSign(
        mContext: FragmentActivity,
        payType: String,
        code: String?
    ) {
        submitting.value = true
        // The + returns a new map with two entries, accessToken from busToken and payType;
        // busToken's own map is not changed.
        val params = busToken() + ("payType" to payType)
        busCall(busSignResult, true) { RideCodeSdk.sign(params) }
    }

    //设置默认支付方式
    fun postSetDefaultPayType(typeStr: String) {
        submitting.value = true
        val params = busToken() + ("payType" to typeStr)
        busCall(setDefaultPayResult, true) { RideCodeSdk.setDefault(params) }
    }

    //取消解绑
    fun postCancelUnbindPayType(typeStr: String) {
        submitting.value = true
        val params = busToken() + ("payType" to typeStr)
        busCall(cancelUnbindPayResult, true) { RideCodeSdk.cancelUnbind(params) }
    }

    //主动解绑
    fun postUnbindPayType(typeStr: String) {
        // Same SDK unbind call and LiveData as postBusPreRescind, but the request is built from
        // the stored token plus payType.
        submitting.value = true
        val params = busToken() + ("payType" to typeStr)
        busCall(unbindPayResult, true) { RideCodeSdk.unbind(params) }
    }

    //欠费信息查询
    fun postArrearsInfo() {
        val params = busToken()
        // Only a JSON boolean true counts: {"arrears":true} gives true, while {"arrears":"true"},
        // false or a missing key give false. Success does not change submitting.
        launchForSdk({ arrearsInfoResult.postValue(GsonUtil.fromJson(RideCodeSdk.arrears(params), Map::class.java)["arrears"] == true) },
            { submitting.postValue(false) })
    }

    /** The stored ride-code access token, as the SDK's calls for the signed-in user take it. */
    private fun busToken(): Map<String, Any?> = mapOf("accessToken" to getMkvStrValue("BUS_ACCESS_TOKEN"))

    /**
     * A ride-code SDK call off the main thread: its JSON answer, read as [T], goes to [result]; with [settle] the busy
     * flag clears after it, as it does when the call fails.
     */
    private inline fun <reified T : Any> busCall(result: MutableLiveData<in T>, settle: Boolean = false, crossinline call: () -> String) =
        launchForSdk({
            // T::class.java needs T reified, so the helper is inline, and call is crossinline
            // because it runs inside the launchForSdk block. MutableLiveData<in T> takes T from
            // the target's type, e.g. BusUserIdBean for busUserIdResult.
            result.postValue(GsonUtil.fromJson(call(), T::class.java))
            if (settle) submitting.postValue(false)
        }, { submitting.postValue(false) })

    //更新乘车码开通状态
    fun postUpdateTrainCodeState(map: Map<String, Any?>) {
        launch({
            submitting.value = true
            // The repository answer is only logged; upTCStateResult reports just success (true) or
            // failure (false).
            val result = openTrainCodeRepository.postUpdateTrainCodeState(map)
            Timber.e("更新乘车码开通状态 $result")
            upTCStateResult.value = true
            submitting.value = false
        }, {
            upTCStateResult.value = false
            submitting.value = false
        })
    }


    //获取用户信息
    fun postGetUserInfo(map: Map<String, Any?>) {
        launch(
            {
                // Sets submitting to false before the request and never true, so this call never
                // marks itself busy.
                submitting.value = false
                val bean = openTrainCodeRepository.postGetUserInfo(map)
                userInfoResult.value = bean
            },
            {
                // The second block sets submitting to false, like the other requests here.
                submitting.value = false
            }
        )
    }

    //支付预下单
    fun postPayPrePareOrder(map: Map<String, Any?>) {
        // Like postCreatePrepareOrder, success leaves submitting alone; this one writes with
        // value.
        launch({
            val bean=    openTrainCodeRepository.postPayPrePareOrder(map)
            Timber.e("预下单支付 $bean")
            payOderResult.value = bean
        }, {
            submitting.value = false
        })
    }

    //预下单查询
    fun postPrepareOrderQuery(map: Map<String, Any?>) {
        // Success leaves submitting alone, and the result goes out with postValue as in
        // postCreatePrepareOrder.
        launch({
            val bean=   openTrainCodeRepository.postPrepareOrderQuery(map)
            Timber.e("预下单查询 $bean")
            preOrderQueryResult.postValue(bean)
        }, {
            submitting.value = false
        })
    }

}
