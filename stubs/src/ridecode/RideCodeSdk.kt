/*
 * Plain stand-in for the ride-code (bus code) SDK of the transit card system, which can't be had: each call is the
 * system's request of that name, sent as JSON to the backend replacement's stand-in for the transit card system
 * (ridecode/<call> at the app's server setting), and answers that system's JSON; a call that can't reach it answers
 * return_code "fail". Blocking: call it off the main thread. It draws the codes it gives as QR images (ZXing).
 * A signing passes through the pay app's signing page (SignActivity, a plain screen that closes once signed).
 */
package ridecode

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.jz.jzdj.config.ServerSetting
import me.hgj.mvvmhelper.base.appContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object RideCodeSdk {
    private val client = OkHttpClient()
    private val gson = Gson()

    /** Registers the user (encdata: the sealed register request); answers encdata (the sealed result), return_code. */
    fun register(params: Map<String, Any?>) = post("register", params)

    /** The ride-code user id of an access token. */
    fun userId(params: Map<String, Any?>) = post("userId", params)

    /** Logs in with the ride-code token, user id and the app's user id; answers resultCode, resultMsg. */
    fun login(params: Map<String, Any?>) = post("login", params)

    /** The signed pay channels (CUP, WX, ALI) and the one in use. */
    fun payWay(params: Map<String, Any?>) = post("payWay", params)

    /** The state of each pay type (0001 云闪付, 0002 支付宝, 0003 微信) and the default one. */
    fun payTypes(params: Map<String, Any?>) = post("payTypes", params)

    /** Signs the withholding of a pay channel (payChannel) or pay type (payType); once signed, the pay app's signing page shows. */
    fun sign(params: Map<String, Any?>) = post("sign", params).also {
        if (gson.fromJson(it, Map::class.java)["return_code"] == "success") android.os.Handler(android.os.Looper.getMainLooper()).post {
            appContext.startActivity(Intent(appContext, SignActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun setDefault(params: Map<String, Any?>) = post("setDefault", params)

    /** Asks to unbind a signed pay way (payType or payChannel): it is unbinding until that is cancelled. */
    fun unbind(params: Map<String, Any?>) = post("unbind", params)

    fun cancelUnbind(params: Map<String, Any?>) = post("cancelUnbind", params)

    /** Whether trips are left unpaid (arrears). */
    fun arrears(params: Map<String, Any?>) = post("arrears", params)

    /** A new code: qrcodeData and its life in seconds, refreshTime. */
    fun generateQrCode(params: Map<String, Any?>) = post("generateQrCode", params)

    /** A new code for the user: qrcodeStr, qrcDueTime (seconds), createTime, or a message why not. */
    fun requestQrCode(params: Map<String, Any?>) = post("requestQrCode", params)

    /** Closes the ride code. */
    fun close(params: Map<String, Any?>) = post("close", params)

    /** A page of the user's trips (userId, startPage, pageSize, sortType): respList. */
    fun travelRecords(params: Map<String, Any?>) = post("records", params)

    /** [content] drawn as a QR code, black on white, [size] pixels square. */
    fun qrCodeBitmap(content: String, size: Int = 480): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    private fun post(call: String, params: Map<String, Any?>): String = try {
        val request = Request.Builder().url(ServerSetting.url.resolve("ridecode/$call")!!)
            .post(gson.toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) response.body!!.string() else fail("服务异常(${response.code})")
        }
    } catch (e: java.io.IOException) {
        fail("网络异常，请稍后重试")
    }

    private fun fail(message: String) = gson.toJson(mapOf("return_code" to "fail", "return_msg" to message))
}

/** The pay app's signing page: the withholding is signed, so it closes and the user is back in the app. */
class SignActivity : Activity() {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
