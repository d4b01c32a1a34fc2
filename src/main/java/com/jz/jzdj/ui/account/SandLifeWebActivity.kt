/*
 * Hosts a life-payment web page and lets it start native payment. The URL gets the user key
 * appended, and the user agent gets an app tag. The page reaches native code through the
 * BaseJSInterface object registered as "SandApp". showPwd parses the page's JSON message into
 * h5PayBean and either opens native order payment or asks the user to set a pay password first.
 * The view model's lifeSandOrderPayResult is handled in observe(): for type "3" the result goes
 * back to the page through a JS callback, and for other types the page navigates.
 */
package com.jz.jzdj.ui.account

import android.os.Bundle
import android.util.ArrayMap

import androidx.fragment.app.FragmentManager

import com.google.gson.Gson
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseJSInterface
import com.jz.jzdj.base.BaseWebViewActivity
import com.jz.jzdj.model.bean.CreateOrderQueryBean
import com.jz.jzdj.model.bean.H5PayBean
import com.jz.jzdj.model.bean.WebDataBean
import com.jz.jzdj.ui.login.SettingLoginPasswordActivity
import com.jz.jzdj.ui.membership.MemberShipActivity
import com.jz.jzdj.ui.my.ForgetLoginPwdActivity
import com.jz.jzdj.ui.venue.OrderPayActivity
import com.jz.jzdj.view.dialog.BaseDialogFragment
import com.jz.jzdj.view.dialog.PayPwdDialog
import com.jz.jzdj.viewmode.WebActivityViewModel

import timber.log.Timber

import unnamed.ActivityHelper
import unnamed.getMkvStrValue

/**
 * 网页-生活支付
 * */
class SandLifeWebActivity : BaseWebViewActivity() {
    /**
     * Filled from the "data" intent extra; getWebUrl and getWebTitle read it.
     */
    var dataBean: WebDataBean?=null
    /**
     * Holds the most recent request parsed by showPwd. The result observer and createVenueOrder
     * read it later, so a newer message replaces the context of any pending result.
     */
    var h5PayBean:H5PayBean?=null
    companion object {
        /**
         * Passes the bean under key "data", the key onCreate reads back.
         */
        fun goPage(manager: FragmentManager, dataBean: WebDataBean) {
            ActivityHelper.startActivity(SandLifeWebActivity::class.java, manager,
                mapOf("data" to dataBean))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so base setup that uses getWebUrl or getWebTitle sees the
        // bean.
        dataBean = intent.getParcelableExtra("data")
        super.onCreate(savedInstanceState)
        // userKey 是登录凭证，日志中只标记是否存在
        Timber.e("跳转的userKey ${if (dataBean?.userkey != null) "***" else null}")
        // Appends to the existing user agent instead of replacing it. This must come after
        // super.onCreate because it uses mAgentWeb.
        mAgentWeb.agentWebSettings.webSettings.userAgentString = mAgentWeb.agentWebSettings.webSettings.userAgentString + " app/shenlife/Android"
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            submitting.observe(this@SandLifeWebActivity) {
                if(it) showProgressDialog(R.string.submitting) else dismissProgressDialog()
            }
            // A non-null result means success and null means failure. Type "3" reports back
            // through invokePayResByNativeToJS with "0000" or "1111"; other types navigate the
            // page.
            lifeSandOrderPayResult.observe(this@SandLifeWebActivity) {
                it?.apply{
                    if(h5PayBean?.type == "3"){
                        mAgentWeb.jsAccessEntrace.quickCallJs("invokePayResByNativeToJS","0000","成功")
                    }else{
                        // redirect_url is read from the result object, the apply receiver.
                        mAgentWeb.urlLoader.loadUrl(redirect_url)
                    }
                }?:kotlin.run {
                    if(h5PayBean?.type == "3"){
                        mAgentWeb.jsAccessEntrace.quickCallJs("invokePayResByNativeToJS","1111","失败")
                    }else{
                        mAgentWeb.urlLoader.loadUrl(h5PayBean?.orderListUrl)
                    }
                }
            }
        }
    }

    override fun getJsMapObject(): MutableMap<String, Any>? {
        val map = ArrayMap<String, Any>()
        map["SandApp"] = BaseJSInterface(mAgentWeb,this)
        return map
    }

    override fun getWebUrl(): String {
        // Picks the joiner from the URL: "page?a=1" becomes "page?a=1&user_key=K", while "page"
        // becomes "page?user_key=K".
        if(dataBean!=null && dataBean?.webUrl!=null && dataBean?.webUrl?.contains("?") == true){
            return "${dataBean?.webUrl}&user_key=${dataBean?.userkey}"
        }else{
            return "${dataBean?.webUrl}?user_key=${dataBean?.userkey}"
        }
    }

    override fun getWebTitle(): String {
        return dataBean?.title?:""
    }

    fun showPwd(msg : String){
        try {
            // Stops here when Gson yields null, as for an empty message; malformed JSON throws and
            // is caught below.
            h5PayBean = Gson().fromJson(msg,H5PayBean::class.java)?:return
            // Only the stored value "1" counts as a pay password being set; any other value,
            // including none, leads to the setup prompt.
            if(getMkvStrValue("USER_SHEN_HUO_SET_PAY_PWD") == "1"){
                //去支付
                if(h5PayBean?.type == "3"){
                    // Type "3" opens payment with mode "2"; every other type uses "1".
                    OrderPayActivity.goPageForJiuZhang(mAgentWeb, h5PayBean,"2")
                }else{
                    OrderPayActivity.goPageForJiuZhang(mAgentWeb, h5PayBean,"1")
                }
            }else{
                //去设置
                showConfirmDialog(
                    title = "提示",
                    messageText = "请先设置支付密码",
                    cancelText = "取消" ,
                    confirmText = "去设置",
                    cancelFn = {
                    },
                    confirmFn = {
                        ActivityHelper.startActivity(SettingLoginPasswordActivity::class.java,
                            mapOf("uiOfSetPwdType" to 1))
                        mAgentWeb?.urlLoader?.loadUrl(h5PayBean?.orderListUrl)
                    }
                )
            }
        }catch (e : Throwable){
            // Any failure, including malformed JSON, is only printed.
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Goes back in web history first and closes the activity only when there is none.
        if(!mAgentWeb.back()) super.onBackPressed()
    }

    private fun createVenueOrder(pay_pwd: String){
        if(h5PayBean == null) return
        val map = ArrayMap<String, Any?>()
        map["trade_id"] = h5PayBean?.orderId
        // The pay way is fixed at "4" and the remark is empty; the ids, amounts and type come from
        // h5PayBean.
        map["pay_way"] = "4"
        map["pay_pwd"] = pay_pwd
        map["order_amount"] = h5PayBean?.orderMoney
        map["pay_amount"] = h5PayBean?.payMoney
        map["remark"] = ""
        map["type"] = h5PayBean?.type
        (mViewModel as WebActivityViewModel).lifeSandOrderPay(map)
    }


    private fun showPayDiaLog(bean: H5PayBean) {
        val bundle = Bundle()
        bundle.putBoolean("dialog_back", true)
        bundle.putBoolean("dialog_cancelable_touch_out_side", false)
        // Pay type 4 here matches pay_way "4" sent by createVenueOrder.
        val bean1 = CreateOrderQueryBean("", bean.orderId, 4, bean.orderMoney, "", "请支付", bean.payMoney)
        bundle.putInt("isShowPayMoney", 1)
        bundle.putParcelable("payInfo", bean1)
        var dialog = BaseDialogFragment.newInstance(PayPwdDialog::class.java,bundle) as PayPwdDialog?
        dialog?.show(supportFragmentManager,MemberShipActivity::class.java.simpleName)
        dialog?.setOnClickListener(
            object : PayPwdDialog.IPayPwdClickReturn {
                override fun onClick(typeCode: Int, strResult: String) {
                    // Code 0 opens password recovery and code 1 submits strResult as the password;
                    // other codes do nothing.
                    when(typeCode){
                        0 -> ActivityHelper.startActivity(ForgetLoginPwdActivity::class.java,
                            mapOf("forgetType" to 1))

                        1 -> createVenueOrder(strResult)
                    }
                }

            }
        )
    }

}
