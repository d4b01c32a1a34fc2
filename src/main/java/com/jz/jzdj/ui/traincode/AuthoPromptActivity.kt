/*
 * Runs the authorization step for opening a transit code as a chain of server round trips, driven
 * by LiveData observers on OpenTrainCodeViewModel. The confirm button starts the chain: the
 * registration fields are serialized to JSON, encrypted, and registered. The reply is then
 * decrypted and checked by AuthoPromptRegisterResultObserver, which asks for the bus user id.
 * AuthoPromptBusUserIdObserver uploads the open state, and the user info is refreshed last.
 * expireTime and busAccessToken carry state between the register step and the user-id step, so
 * that order must be kept.
 */
package com.jz.jzdj.ui.traincode

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.gyf.immersionbar.ktx.showStatusBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.viewmode.OpenTrainCodeViewModel
import com.gyf.immersionbar.ImmersionBar
import timber.log.Timber
import unnamed.color
import unnamed.getMkvStrValue
import unnamed.showToast

class AuthoPromptActivity : BaseVmActivity<OpenTrainCodeViewModel>() {

    /**
     * Empty until AuthoPromptRegisterResultObserver sees respCode "00". It is read later by
     * AuthoPromptBusUserIdObserver when uploading the open state.
     */
    var expireTime = ""

    /**
     * Written together with expireTime on successful registration and forwarded as access_token in
     * postUpdateTrainCodeState.
     */
    var busAccessToken = ""

    override fun layoutRes() = R.layout.activity_bus_autho_prompt

    override fun initImmersionBar() {
        super.initImmersionBar()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.titleBar(findViewById<View>(R.id.title_activity))
        immersionBar.statusBarColor(2131034273)
        immersionBar.statusBarDarkFont(true, 0.2f)
        showStatusBar()
        immersionBar.init()
    }

    override fun viewModelClass() = OpenTrainCodeViewModel::class.java

    override fun initView() {
        super.initView()
        showTitle("授权提示")
        val builder = SpannableStringBuilder("授权 上海公共交通卡股份有限公司获取以下信息为你服务")
        ForegroundColorSpan(color(2131034184)).apply {
            // Indices 3 up to, but not including, 16 cover the 13 characters right after "授权 ".
            // Editing the text shifts which characters get the colour.
            builder.setSpan(this, 3, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        findViewById<TextView>(R.id.autho_bus_tv).text = builder
        // Hides the other authorization block, so only the transit-card block is shown on this
        // screen.
        findViewById<ImageView>(R.id.sand_autho_img).isVisible = false
        findViewById<TextView>(R.id.autho_sand_tv).isVisible = false
        findViewById<TextView>(R.id.sand_autho_huoqu_tv).isVisible = false
        findViewById<TextView>(R.id.authen_confirm_tv).setOnClickListener {
            busCodeRegister()
        }
        findViewById<TextView>(R.id.authon_cancel_tv).setOnClickListener(AuthoPromptCancelClickListener)
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {

            // Any step that fails sets submitting to false, which closes the progress dialog
            // opened here.
            submitting.observe(this@AuthoPromptActivity) {
                if (it) {
                    showProgressDialog(2131689665)
                } else {
                    dismissProgressDialog()
                }
            }
            // The encrypted registration payload is wrapped under "encdata" and sent as the actual
            // register request.
            busRegisterAesResult.observe(this@AuthoPromptActivity) {
                val busCodeRegisterParams = ArrayMap<String,String>()
                busCodeRegisterParams["encdata"] = it.string
                mViewModel.postBusRegister(busCodeRegisterParams)
            }

            // The register reply is itself encrypted, so its encdata goes back through the AES
            // endpoint with type "decrypt". It uses the same "register" sign as the encrypt call.
            busCodeRegsterResult.observe(this@AuthoPromptActivity) {
                //decrypt
                val decrytBusAesParams = ArrayMap<String,String>().apply {
                    put("Token", getMkvStrValue("ACCESS_TOKEN"))
                    put("type","decrypt")
                    put("string", it.encdata)
                    put("sign","register")
                }
                mViewModel.postGetAesDecryptData(decrytBusAesParams)
            }
            busRegisterAesDecryptResult.observe(this@AuthoPromptActivity,AuthoPromptRegisterResultObserver(this,this@AuthoPromptActivity))
            busUserIdResult.observe(this@AuthoPromptActivity,AuthoPromptBusUserIdObserver(this,this@AuthoPromptActivity))
            // On a successful upload, user info is refetched, and true is posted on the
            // "update_user_info" event channel so other subscribers can refresh.
            upTCStateResult.observe(this@AuthoPromptActivity) {
                if (it) {
                    postGetUserInfo()
                    LiveEventBus.get("update_user_info",Boolean::class.java).post(true)
                } else {
                    showToast("用户信息更新异常")
                }
            }
            userInfoResult.observe(this@AuthoPromptActivity,AuthoPromptUserInfoObserver)

        }
    }

    /**
     * First link of the chain: builds the registration fields from the values stored under
     * USER_NAME, USER_PHONE, USER_CARD_NO and USER_UID. It then requests their encryption; the
     * result arrives in busRegisterAesResult.
     */
    private fun busCodeRegister() {
        val registerParamsMap = ArrayMap<String,String>().apply {
            put("version","1.0")
            // The "token" field is the current time in milliseconds, so it only differs between
            // requests sent in different milliseconds.
            put("token",System.currentTimeMillis().toString())
            put("reqOrgCode","demoorg")
            put("userName",getMkvStrValue("USER_NAME"))
            put("mobile",getMkvStrValue("USER_PHONE"))
            put("idNo",getMkvStrValue("USER_CARD_NO"))
            put("txnUserId",getMkvStrValue("USER_UID"))
            put("responseType","")
            put("state","demoorgAnd")
            put("localAppType","0000")
        }
        // Gson writes the ArrayMap as a flat JSON object keyed by the names above; that JSON
        // string is what gets encrypted.
        val json = Gson().toJson(registerParamsMap)
        Timber.e("zhuce  ")
        val aesParams = ArrayMap<String,String>().apply {
            put("Token", getMkvStrValue("ACCESS_TOKEN"))
            put("type","encrypt")
            put("string",json)
            put("sign","register")
        }
        mViewModel.postGetAesData(aesParams)
    }
    /**
     * Called by AuthoPromptRegisterResultObserver with the access token from a successful
     * registration; the reply arrives in busUserIdResult.
     */
    fun postGetBusUserId(accessToken:String) {
        mViewModel.postGetBusUserId(ArrayMap<String,String>().apply {
            put("accessToken",accessToken)
        })
    }

    /**
     *  获取用户信息
     */
    private fun postGetUserInfo() {
        // Sends an empty parameter map; the reply goes to userInfoResult and
        // AuthoPromptUserInfoObserver.
        mViewModel.postGetUserInfo(ArrayMap<String,String>())
    }
    /**
     *  上传开通交通卡结果信息
     */
    fun postUpdateTrainCodeState(registerState:String,openState:String,busUserID:String,exTime:String,accessToken:String) {
        // Maps the arguments to the server's field names: registerState becomes account_status,
        // openState becomes open_status, and busUserID becomes customer_id.
        val params = ArrayMap<String,String>().apply {
            put("account_status",registerState)
            put("open_status",openState)
            put("customer_id",busUserID)
            put("access_token",accessToken)
            put("expire_time",exTime)
        }
        mViewModel.postUpdateTrainCodeState(params)
    }

}
