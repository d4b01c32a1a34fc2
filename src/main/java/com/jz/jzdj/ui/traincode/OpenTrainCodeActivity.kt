/*
 * Drives the screen that opens the ride code and the registration chain behind it. The next button
 * runs a fixed series of checks before it moves on to AuthoPromptActivity. Registration happens in
 * the view model, in a set order. busCodeRegister sends the JSON parameters to be encrypted, then
 * busRegisterAesResult posts the cipher text as encdata, then busCodeRegsterResult sends the
 * returned encdata to be decrypted. Last, busRegisterAesDecryptResult parses the decrypted string
 * into BusRegisterBean. Other observers toggle a progress dialog, save user info, and open the
 * success screen.
 */
package com.jz.jzdj.ui.traincode

import android.Manifest
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.gson.Gson
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.app.App
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.constants.URL_BUY_BUS_SERVICE_AGREEMENT
import com.jz.jzdj.model.bean.BusRegisterBean
import com.jz.jzdj.model.store.UserInfoStore
import com.jz.jzdj.ui.login.PrivacyPolicyActivity
import com.jz.jzdj.ui.login.SettingLoginPasswordActivity
import com.jz.jzdj.ui.my.MyInformationActivity
import com.jz.jzdj.util.SystemUtil
import com.jz.jzdj.view.dialog.BaseDialogFragment
import com.jz.jzdj.view.dialog.BusAuthorizationDialog
import com.jz.jzdj.view.dialog.TipsDialog
import com.jz.jzdj.viewmode.OpenTrainCodeViewModel

import com.gyf.immersionbar.ImmersionBar as BarHelper
import com.tbruyelle.rxpermissions3.Permission as PermissionResult
import com.tbruyelle.rxpermissions3.RxPermissions as PermissionHelper
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber as LogTree

import unnamed.ActivityHelper
import unnamed.getMkvStrValue
import unnamed.showToast

class OpenTrainCodeActivity : BaseVmActivity<OpenTrainCodeViewModel>() {
    /**
     * Starts false on every creation and is flipped only by the check image, so the next button
     * stays blocked until the user taps the box an odd number of times.
     */
    private var checkAgreement = false  //true:已经同意协议
    /**
     * Only read when upTCStateResult fires: 1 opens the success screen and 0 does nothing.
     */
    private var isBusRegister = 0   //乘车码注册状态：0/1

    override fun viewModelClass(): Class<OpenTrainCodeViewModel> {
        return OpenTrainCodeViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.activity_open_train_code
    }

    override fun initImmersionBar() {
        super.initImmersionBar()

        // titleBar pads the title view below the status bar, and the 0.2f alpha darkens the bar
        // where the device cannot draw dark status text.
        BarHelper.with(this, false).apply {
            titleBar(findViewById<View>(R.id.title_activity))
            statusBarColor(R.color.white)
            statusBarDarkFont(true, 0.2f)//状态栏字体是深色
            showStatusBar()
        }.init()
    }

    override fun initView() {
        showTitle("开启乘车码")
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(R.drawable.ic_nav_back)
        // The checks run in order and the first one that fails shows its prompt and stops. For
        // example, if the agreement is ticked but the stored card number is empty, only the
        // real-name dialog appears.
        findViewById<TextView>(R.id.open_train_code_next_tv).setOnClickListener {
            if (!checkAgreement) {
                showToast("请勾选协议")
                return@setOnClickListener
            }

            // An empty card number counts as not yet verified, and type 0 makes the dialog open
            // MyInformationActivity.
            if (getMkvStrValue("USER_CARD_NO").isEmpty()) {
                showCertificationDialog("您好，开通申活码需要您先完成实名认证", "我已知悉，前往【实名认证】", 0)
                return@setOnClickListener
            }

            // Only the exact string "1" counts as a set pay password; an empty or any other value
            // shows the prompt.
            if (getMkvStrValue("USER_SHEN_HUO_SET_PAY_PWD") != "1") {
                showConfirmDialog("提示", "请先设置支付密码", "取消", "确定", confirmFn = {
                    ActivityHelper.startActivity(MyInformationActivity::class.java)
                })
                return@setOnClickListener
            }

            ActivityHelper.startActivity(AuthoPromptActivity::class.java)
        }

        findViewById<ImageView>(R.id.open_train_check).setOnClickListener {
            // The icon is swapped on every tap so that the picture always matches the flag.
            checkAgreement = !checkAgreement
            if (checkAgreement) {
                findViewById<ImageView>(R.id.open_train_check).setImageResource(R.drawable.pay_select_ic)
            } else {
                findViewById<ImageView>(R.id.open_train_check).setImageResource(R.drawable.unpay_select_ic)
            }
        }

        findViewById<TextView>(R.id.open_train_agreement_tv).setOnClickListener {
            PrivacyPolicyActivity.goPage("乘车码服务协议", URL_BUY_BUS_SERVICE_AGREEMENT)
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.let {
            // The progress dialog shows while submitting is true and closes on false, so every
            // true needs a later false.
            it.submitting.observe(this, { submitting ->
                if (submitting) {
                    showProgressDialog(R.string.submitting_now)
                } else {
                    dismissProgressDialog()
                }
            })

            it.userInfoResult.observe(this, { userInfo ->
                UserInfoStore.saveUserInfoMkv(userInfo)
            })

            it.upTCStateResult.observe(this) {
                if (isBusRegister == 0) {

                } else if (isBusRegister == 1) { //跳转到success

                    // startActivityFinishOther with uiType 0 opens the success screen in its
                    // registered-state layout.
                    ActivityHelper.startActivityFinishOther(
                        SuccessResultActivity::class.java,
                        mapOf("uiType" to 0)
                    )
                }
            }


            // Step two of the chain: the encrypted registration JSON is sent to the register call
            // under the key encdata.
            it.busRegisterAesResult.observe(this) { aesData ->
                val map = ArrayMap<String, String>()
                map["encdata"] = aesData.string
                mViewModel.postBusRegister(map)
            }

            // Step three: the register reply is still encrypted, so its encdata goes back to the
            // same service with type decrypt and the same sign as the encrypt request.
            it.busCodeRegsterResult.observe(this) { busRegisterAesBean ->
                 //解密
                val map = ArrayMap<String, String>()
                map["Token"] = getMkvStrValue("ACCESS_TOKEN")
                map["type"] = "decrypt"
                map["string"] = busRegisterAesBean.encdata
                map["sign"] = "register"

                mViewModel.postGetAesDecryptData(map)
            }

            // Step four: the decrypted string is expected to be JSON in the BusRegisterBean shape,
            // and Gson throws if it is not valid JSON.
            it.busRegisterAesDecryptResult.observe(this) {busAesBean ->
                val gson = Gson()
                val eventBean = gson.fromJson(busAesBean.string, BusRegisterBean::class.java)
            }

        }
    }

    //乘车码注册
    private fun busCodeRegister() {
        // Builds the plain registration fields from stored user values. The token is just the
        // current millisecond count as a string, so it differs on every call.
        val param = ArrayMap<String, String>()
        param["version"] = "1.0"
        param["token"] = "${System.currentTimeMillis()}"
        param["reqOrgCode"] = "jiuyou"
        param["userName"] = getMkvStrValue("USER_NAME")
        param["mobile"] = getMkvStrValue("USER_PHONE")
        param["idNo"] = getMkvStrValue("USER_CARD_NO")
        param["txnUserId"] = getMkvStrValue("USER_UID")
        param["responseType"] = ""
        param["scope"] = ""
        param["state"] = "jiuyouAnd"
        param["localAppType"] = "0000"

        val gson = Gson()
        // Gson writes the ArrayMap as a flat JSON object of string pairs, and that text becomes
        // the string to encrypt.
        val strParams = gson.toJson(param)
        LogTree.e("zhuce  $strParams")
        //加密
        val paramEncrypt = ArrayMap<String, String>()
        paramEncrypt["Token"] = getMkvStrValue("ACCESS_TOKEN")
        paramEncrypt["type"] = "encrypt"
        paramEncrypt["string"] = strParams
        paramEncrypt["sign"] = "register"

        // Starts the chain, which carries on in the busRegisterAesResult observer.
        mViewModel.postGetAesData(paramEncrypt)
    }

    /**登录乘车码平台
     * */
    private fun loginBus(){
        // 登录授权
        val permissionHelper = PermissionHelper(this)
        // requestEach emits one result for this one permission. If granted, the bus login runs
        // with stored ids. If denied but a rationale may still be shown, only a toast appears. If
        // denied permanently, a dialog offers the app settings page.
        permissionHelper.requestEach(Manifest.permission.READ_PHONE_STATE)
            .subscribe(Consumer<PermissionResult> { permissionResult ->
                if (permissionResult.granted) {  //权限允许
                    val param = ArrayMap<String, String>()
                    param["token"] = getMkvStrValue("BUS_TOKEN")
                    param["userId"] = getMkvStrValue("BUS_USER_ID")
                    param["appUserId"] = getMkvStrValue("USER_UID")
                    mViewModel.postLoginBus(this, param)
                } else if (permissionResult.shouldShowRequestPermissionRationale) {
                    App.instance.showToast("拒绝权限不能使用相应功能")
                } else {
                    showConfirmDialog("开启相关权限", "取消", "确认", {}, {
                        //跳转app设置页面
                        SystemUtil.openAppDetailsInSetting(this)
                    })
                }
            })

    }

    /**
     * 授权弹框
     */
    private fun showAuthe(){
        val args = Bundle()
        args.putBoolean("dialog_back", false)
        args.putBoolean("dialog_cancelable_touch_out_side", false)

        // newInstance is cast to a nullable type, so if it yields null the safe calls skip both
        // showing the dialog and wiring its listener.
        val busAuthorizationDialog: BusAuthorizationDialog? =
            BaseDialogFragment.newInstance(
                BusAuthorizationDialog::class.java,
                args
            ) as BusAuthorizationDialog?
        busAuthorizationDialog?.show(supportFragmentManager, "authe_dialog")
        busAuthorizationDialog?.setOnClickBtnListener(object :
            BusAuthorizationDialog.OnClickBtnListener {
            override fun onClick(btnType: Int) {
                // Every button type starts registration, because btnType is not checked.
                busCodeRegister()
            }
        })
    }

    /**
     * 弹框提示
     * type： 0实名，其他：设置密码
     */
    private fun showCertificationDialog(message: String, confirmMessage: String, type: Int) {
        val args = Bundle()
        args.putBoolean("dialog_back", false)
        args.putBoolean("dialog_cancelable_touch_out_side", false)

        // Both dialog flags are false, so the dialog can only close through its own buttons.
        val dialog =
            BaseDialogFragment.newInstance(
                TipsDialog::class.java,
                args
            ) as TipsDialog?
        dialog?.setText(message, confirmMessage)
        dialog?.show(supportFragmentManager, TipsDialog::class.java.name)
        dialog?.setOnGoAuthenLister(object : TipsDialog.IGoAuthenListener {
            override fun onClickAuthen() {
                // 0 opens real-name verification, and any other value opens the password screen
                // with uiOfSetPwdType 1.
                if (type == 0) {    //实名认证
                    ActivityHelper.startActivity(MyInformationActivity::class.java)

                } else {    //设置密码
                    ActivityHelper.startActivity(
                        SettingLoginPasswordActivity::class.java,
                        mapOf("uiOfSetPwdType" to 1)
                    )

                }
            }
        })
    }

}
