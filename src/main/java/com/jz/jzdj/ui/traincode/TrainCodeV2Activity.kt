/*
 * Shows a scannable ride QR code that is paid from an in-app account, and walks the user through
 * the steps needed before a code can appear. On resume it checks NFC, then asks the view model for
 * the signed payment channel. Each LiveData result either moves the chain forward (channel
 * present, then account verification, then the QR request) or puts the page into a failure state.
 * In that state the single action button is routed by goSignOtherType. A shown code is refreshed
 * by a coroutine countdown of refreshTime seconds held in countDownCoroutinesRefresh, which is
 * cancelled before any new countdown starts so only one runs at a time.
 */
package com.jz.jzdj.ui.traincode

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.provider.Settings
import android.util.ArrayMap
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ktx.immersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.CreateOrderQueryBean
import com.jz.jzdj.model.store.UserInfoStore
import com.jz.jzdj.ui.account.RechargeActivity
import com.jz.jzdj.ui.login.PrivacyPolicyActivity
import com.jz.jzdj.ui.login.SettingLoginPasswordActivity
import com.jz.jzdj.ui.my.ForgetLoginPwdActivity
import com.jz.jzdj.ui.my.MyInformationActivity
import com.jz.jzdj.view.dialog.BaseDialogFragment
import com.jz.jzdj.view.dialog.PayPwdDialog
import com.jz.jzdj.view.dialog.SignWayDialog
import com.jz.jzdj.view.dialog.TipsDialog
import com.jz.jzdj.viewmode.OpenTrainCodeViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

import unnamed.ActivityHelper
import unnamed.color
import unnamed.getMkvStrValue
import unnamed.showToast

/**
 * All network calls go through mViewModel, and their results come back through the observers
 * registered in observe(), so UI state changes only inside those observers.
 */
class TrainCodeV2Activity : BaseVmActivity<OpenTrainCodeViewModel>() {

    /**
     * Kept from the last accepted pre-order query so the success screen can show the paid amount;
     * stays "0" until such a query arrives.
     */
    private var payAmount = "0"
    private var mNfcAdapter: NfcAdapter? = null
    /**
     * Assigned only when a pre-order query returns status "0"; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var createOrderQueryBean: CreateOrderQueryBean

    // 0 去签约 1 去充值 2 去刷新
    var goSignOtherType = 0

    override fun layoutRes(): Int {
        return R.layout.activity_train_code_v2
    }

    override fun viewModelClass(): Class<OpenTrainCodeViewModel> {
        return OpenTrainCodeViewModel::class.java
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        immersionBar {
            titleBar(findViewById<View>(R.id.title_activity))
            showStatusBar()
        }
    }

    /**
     * The bind button's action depends on goSignOtherType, which the observers change, so the same
     * button means sign, recharge or reload depending on the last loaded state.
     */
    override fun initView() {
        showTitle("乘车")
        // 修改title
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(2131558413)
        findViewById<Toolbar>(R.id.tool_bar).background = null
        findViewById<TextView>(R.id.tv_title).setTextColor(color(2131034273))
        // 去签约、去充值、去刷新
        findViewById<TextView>(R.id.train_code_bind_tv).setOnClickListener {
            when (goSignOtherType) {
                0 -> {
                    // Signing needs a payment password, marked by the stored value "1"; without it
                    // a tips dialog leads to password setup instead.
                    if (getMkvStrValue("USER_SHEN_HUO_SET_PAY_PWD") == "1") {
                        showSelectPayWay()
                    } else {
                        // Type 1 makes the dialog's confirm open SettingLoginPasswordActivity with
                        // uiOfSetPwdType 1.
                        showCertificationDialog("为了从您的申活账户扣款，请先设置支付密码", "前往【设置支付密码】",1)
                    }
                }
                1 -> {
                    ActivityHelper.startActivity(RechargeActivity::class.java)
                }
                2 -> {
                    getBusPayWay()
                }
            }
        }
        // 刷新二维码
        findViewById<LinearLayout>(R.id.train_code_refresh_ll).setOnClickListener {
            // Cancelling the pending countdown stops the old timer from firing a second request
            // while the manual one is in flight; a successful response arms a new countdown.
            if (countDownCoroutinesRefresh != null) {
                countDownCoroutinesRefresh?.cancel()
            }
            requestBusQrCode()
        }
        // 乘车记录
        findViewById<RelativeLayout>(R.id.train_code_ride_record_rl).setOnClickListener {
            ActivityHelper.startActivity(TravelRecordActivity::class.java)
        }
        // 退出二维码重新进入接口地址获取
        findViewById<TextView>(R.id.unable_exit_enter_tv).setOnClickListener {
            // The returned URL arrives through exitEnterUnableBean and is opened in
            // PrivacyPolicyActivity.
            mViewModel.postExitEnterUrl(ArrayMap())
        }
        // Balance comes from the cached store and is rewritten whenever userInfoResult delivers
        // fresh user info.
        findViewById<TextView>(R.id.train_code_account_tv).text = "申活账户(¥${getMkvStrValue("USER_SHEN_HUO_ACCOUNT_BALANCE")})"
    }

    // 切换签约方式弹窗
    private fun showSelectPayWay() {
        // The back key can close the dialog, but touching outside it cannot.
        val bundleOf = Bundle().apply {
            putBoolean("dialog_back", true)
            putBoolean("dialog_cancelable_touch_out_side", false)
        }
        (BaseDialogFragment.newInstance(
            SignWayDialog::class.java, bundleOf
        ) as SignWayDialog?)?.apply {
            show(supportFragmentManager, TrainCodeV2Activity::class.java.simpleName)
        }?.setOnClickPayWayListener(object : SignWayDialog.IOnClickInterface {
            override fun onClick(code: Int) {
                val payMap = ArrayMap<String, String>()
                payMap["accessToken"] = getMkvStrValue("BUS_ACCESS_TOKEN")
                // Codes 0, 1 and 2 each select one channel string; any other code sends only the
                // access token.
                when (code) {
                    0 -> payMap["payChannel"] = "CUP"
                    1 -> payMap["payChannel"] = "WX"
                    2 -> payMap["payChannel"] = "ALI"
                }
                mViewModel.postBusSignRequest(this@TrainCodeV2Activity, payMap)
            }
        })
    }

    /**
     * Opens the password dialog with the pre-order data attached; typeCode 0 means the user forgot
     * the password, and 1 submits the entered password.
     */
    private fun showPayPwdDialog(createOrderQueryBean: CreateOrderQueryBean) {
        val bundleOf = Bundle().apply {
            putBoolean("dialog_back", true)
            putBoolean("dialog_cancelable_touch_out_side", false)
            putInt("isShowPayMoney", 1)
            putParcelable("payInfo", createOrderQueryBean)
        }
        (BaseDialogFragment.newInstance(
            PayPwdDialog::class.java, bundleOf
        ) as PayPwdDialog?)?.apply {
            show(supportFragmentManager, TrainCodeV2Activity::class.java.simpleName)
        }?.setOnClickListener(object : PayPwdDialog.IPayPwdClickReturn {
            override fun onClick(typeCode: Int, strResult: String) {
                when (typeCode) {
                    0 -> { // 忘记密码
                        ActivityHelper.startActivity(ForgetLoginPwdActivity::class.java, mapOf("forgetType" to 1))
                    }
                    1 -> { // 密码校验  总支付
                        val payMap = ArrayMap<String, String>()
                        payMap["out_order_no"] = createOrderQueryBean.out_order_no
                        // Pay way is fixed at "4", and order and pay amounts are both
                        // total_amount, so the whole order is paid in one step.
                        payMap["pay_way"] = "4"
                        payMap["pay_pwd"] = strResult
                        payMap["order_amount"] = createOrderQueryBean.total_amount
                        payMap["pay_amount"] = createOrderQueryBean.total_amount
                        payMap["remark"] = ""
                        mViewModel.postPayPrePareOrder(payMap)
                    }
                }
            }
        })
    }

    /**
     * Start of the loading chain; called from onResume and from the reload state, with the result
     * delivered to busPayWayResult.
     */
    private fun getBusPayWay() {
        val payMap = ArrayMap<String, String>()
        payMap["accessToken"] = getMkvStrValue("BUS_ACCESS_TOKEN")
        mViewModel.postBusPayWay(payMap)
    }

    /**
     * The empty map asks for the current user; the response lands in userInfoResult.
     */
    private fun postGetUserInfo() {
        val payMap = ArrayMap<String, String>()
        mViewModel.postGetUserInfo(payMap)
    }

    /**
     * Called after a successful account check, on manual refresh, and when a countdown finishes;
     * the result lands in qrcodeResponse.
     */
    fun requestBusQrCode() {
        val payMap = ArrayMap<String, String>()
        payMap["accessToken"] = getMkvStrValue("BUS_ACCESS_TOKEN")
        payMap["nfcCheck"] = "T"
        payMap["userId"] = getMkvStrValue("BUS_USER_ID")
        mViewModel.postBusRequestQrCode(payMap)
    }

    override fun observe() {
        super.observe()
        mViewModel.submitting.observe(this) {
            // Each terminal failure branch below sets submitting to false so this progress dialog
            // closes.
            if (it) showProgressDialog(2131689665) else dismissProgressDialog()
        }
        // 签约
        mViewModel.busSignResult.observe(this) { busUtilResult ->
            if (busUtilResult.return_code != "success") {
                // Only failures give feedback here; a successful signing changes nothing on this
                // screen.
                showToast(busUtilResult.return_msg)
            }
        }
        // 查询已签约的支付方式
        mViewModel.busPayWayResult.observe(this) { busPayResult ->
            findViewById<View>(R.id.view_nothing).visibility = View.GONE
            // A null result gets the same reload state as a failed return code, but with no toast
            // and no change to the exit/enter link.
            if (busPayResult == null) {
                findViewById<TextView>(R.id.my_pay_wait_tv).text = "乘车码加载失败"
                findViewById<TextView>(R.id.sign_show_tips_tv).text = "乘车码未加载成功，请重新加载"
                findViewById<TextView>(R.id.train_code_bind_tv).text = "去刷新"
                goSignOtherType = 2
                mViewModel.submitting.value = false
                return@observe
            }
            if (busPayResult.return_code == "success") {
                // A non-empty nowPayChannel counts as signed, so the chain moves on to account
                // verification; submitting stays true until that result arrives.
                if (null != busPayResult.nowPayChannel && busPayResult.nowPayChannel.isNotEmpty()) {
                    val payMap = ArrayMap<String, String>()
                    mViewModel.postVerifyUserAccount(payMap)
                } else {
                    mViewModel.submitting.value = false
                    findViewById<TextView>(R.id.my_pay_wait_tv).text = "未签约支付方式"
                    findViewById<TextView>(R.id.sign_show_tips_tv).text = "为了开通申活码，请先签约1个支付方式，您的消费将会从申活账户中扣款"
                    findViewById<TextView>(R.id.train_code_bind_tv).text = "去签约"
                    goSignOtherType = 0
                    findViewById<TextView>(R.id.unable_exit_enter_tv).visibility = View.GONE
                }
            } else {
                findViewById<TextView>(R.id.my_pay_wait_tv).text = "乘车码加载失败"
                findViewById<TextView>(R.id.sign_show_tips_tv).text = "乘车码未加载成功，请重新加载"
                findViewById<TextView>(R.id.train_code_bind_tv).text = "去刷新"
                goSignOtherType = 2
                showToast(busPayResult.return_msg)
                mViewModel.submitting.value = false
                findViewById<TextView>(R.id.unable_exit_enter_tv).visibility = View.GONE
            }
        }

        // Type 1 requests a code, 2 shows the server message with a reload action, and 3 asks for
        // a recharge; any other type leaves the page unchanged.
        mViewModel.isShowQrCodeResult.observe(this) { busQrcode ->
            when (busQrcode.type) {
                1 -> { // 1 查询成功 余额>0 展示支付码
                    requestBusQrCode()
                }
                2 -> {
                    mViewModel.submitting.value = false
                    findViewById<TextView>(R.id.my_pay_wait_tv).text = "乘车码加载失败"
                    findViewById<TextView>(R.id.sign_show_tips_tv).text = busQrcode.msg
                    goSignOtherType = 2
                    findViewById<TextView>(R.id.train_code_bind_tv).text = "去刷新"
                    findViewById<TextView>(R.id.unable_exit_enter_tv).visibility = View.GONE
                }
                3 -> { // 签约成功 余额<0 提示用户充值
                    mViewModel.submitting.value = false
                    findViewById<TextView>(R.id.my_pay_wait_tv).text = "乘车码加载失败"
                    findViewById<TextView>(R.id.sign_show_tips_tv).text = busQrcode.msg
                    // Only the recharge state explicitly makes the bind button visible.
                    findViewById<TextView>(R.id.train_code_bind_tv).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.train_code_bind_tv).text = "去充值"
                    goSignOtherType = 1
                    findViewById<TextView>(R.id.unable_exit_enter_tv).visibility = View.GONE
                }
            }
        }
        // A non-null bitmap swaps the unsigned layout for the code layout, starts both ripples and
        // arms the refresh countdown.
        mViewModel.qrcodeResponse.observe(this) { response ->
            if (response.bitmap != null) {
                findViewById<LinearLayout>(R.id.no_bind_pay_way_ll).visibility = View.GONE
                findViewById<LinearLayout>(R.id.bind_train_code_ll).visibility = View.VISIBLE
                findViewById<TextView>(R.id.unable_exit_enter_tv).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.train_code_ride_record_rl).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.train_code_show_img).setImageBitmap(response.bitmap)
                startAnimal1()
                startAnimal2()
                // The due time becomes the countdown length; for example, 60 gives ticks 60 down
                // to 1, then a new request after about 60 seconds.
                refreshTime = response.qrcDueTime
                // 倒计时结束后刷新二维码
                countDownCoroutinesRefresh?.cancel()
                countDownCoroutinesRefresh = countDownCoroutines({ }, {
                    Timber.e("刷新二维码")
                    requestBusQrCode()
                })
            } else {
                // Without a bitmap only the optional message is toasted, and the current layout
                // stays.
                response.message?.run {
                    showToast(this)
                }
            }
        }

        mViewModel.createOrderResult.observe(this) { createOrderResult ->
            // 创建订单成功
            if (createOrderResult.bank_order_no.isNotEmpty()) {
                countDownCoroutinesRefresh?.cancel()
                countDownCoroutinesRefresh = countDownCoroutines({ }, {
                    Timber.e("刷新二维码")
                    requestBusQrCode()
                })
            }
        }

        mViewModel.preOrderQueryResult.observe(this) { createOrderQueryBean ->
            if (createOrderQueryBean.status == "0") {
                this.createOrderQueryBean = createOrderQueryBean
                payAmount = createOrderQueryBean.total_amount
                showPayPwdDialog(createOrderQueryBean)
            }
        }

        // The emitted value is not read; any emission opens the success screen using the stored
        // payAmount.
        mViewModel.payOderResult.observe(this) { payOderResult ->
            ActivityHelper.startActivity(
                SuccForResultActivity::class.java,
                mapOf("title_str" to "支付成功", "success_tip" to "支付成功", "open_type" to 1, "tip_two" to "成功支付${payAmount}元")
            )
        }

        mViewModel.exitEnterUnableBean.observe(this) {
            PrivacyPolicyActivity.goPage("", it.url)
        }

        mViewModel.userInfoResult.observe(this) { resp ->
            UserInfoStore.saveUserInfoMkv(resp)
            // Re-reads the balance after the store was updated, so the label matches the latest
            // user info.
            findViewById<TextView>(R.id.train_code_account_tv).text = "申活账户(¥${getMkvStrValue("USER_SHEN_HUO_ACCOUNT_BALANCE")})"
        }

        // 用户信息更新后重新查询
        LiveEventBus.get("update_user_info", Boolean::class.javaObjectType).observe(this) {
            // The event's Boolean value is ignored; every post triggers a fresh user-info request.
            postGetUserInfo()
        }
    }

    /**
     * Type 0 makes confirm open MyInformationActivity, and any other type opens password setup.
     */
    private fun showCertificationDialog(title: String, confirm: String, type: Int) {
        val tipDia = BaseDialogFragment.newInstance(TipsDialog::class.java, Bundle().apply {
            // Unlike the pay dialogs, this one cannot be dismissed with the back key.
            putBoolean("dialog_back", false)
            putBoolean("dialog_cancelable_touch_out_side", false)
        }) as TipsDialog?

        tipDia?.setText(title, confirm)
        tipDia?.show(supportFragmentManager, TipsDialog::class.java.name)

        tipDia?.setOnGoAuthenLister(object: TipsDialog.IGoAuthenListener{
            override fun onClickAuthen() {
                if (type == 0) {
                    ActivityHelper.startActivity(MyInformationActivity::class.java)
                } else {
                    ActivityHelper.startActivity(SettingLoginPasswordActivity::class.java, mapOf("uiOfSetPwdType" to 1))
                }
            }

        })
    }

    /**
     * Countdown length in seconds: 180 until a QR response overwrites it with qrcDueTime.
     */
    private var refreshTime: Int? = 180
    /**
     * The single handle for the refresh timer; every start site cancels the previous job first.
     */
    private var countDownCoroutinesRefresh: Job? = null

    // 按 refreshTime 每秒倒计时一次，结束时回调 onFinish
    private fun countDownCoroutines(onTick: (Int) -> Unit, onFinish: () -> Unit) = flow {
        // If refreshTime is 0 the range is empty, so the flow completes at once and onFinish fires
        // immediately.
        for (j in refreshTime?.downTo(1)!!) {
            emit(j)
            delay(1000)
        }
    }.flowOn(Dispatchers.Default).onEach {
        onTick.invoke(it)
    }.onCompletion { cause -> if (cause == null) onFinish.invoke() }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)


    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE is set before super.onCreate, so the QR code is kept out of screenshots and
        // screen recordings from the first frame.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
    }

    /**
     * Runs on every return to the screen, so the whole chain reloads after coming back from
     * settings, recharge or signing.
     */
    override fun onResume() {
        super.onResume()
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this)
        if (mNfcAdapter != null) {
            // While NFC is on, nothing loads: cancel closes the screen, and confirm opens the NFC
            // settings; loading starts on the next resume with NFC off.
            if (mNfcAdapter?.isEnabled == true) {
                // 如果 NFC 处于打开状态， 则需要跳转到系统设置界面
                showConfirmDialog(
                    "提示", "请先关闭NFC，才能正常使用乘车码", "取消", "确定",
                    {
                        finish()
                    },
                    {
                        val intent = Intent()
                        intent.action = Settings.ACTION_NFC_SETTINGS
                        startActivity(intent)
                    }
                )
            } else {
                getBusPayWay()
            }
        } else {
            getBusPayWay()
        }
    }

    private fun startAnimal1() {
        // Inner ripple grows from 1 to 1.08 around its centre while fading from 1 to 0.5,
        // repeating without end.
        val aset = AnimationSet(true)
        val scaleAnimation = ScaleAnimation(
            1f, 1.08f, 1f, 1.08f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        val alphaAniamtion = AlphaAnimation(1f, 0.5f)  // 透明度渐变函数
        scaleAnimation.duration = 800
        scaleAnimation.repeatCount = -1
        scaleAnimation.interpolator = LinearInterpolator()
        alphaAniamtion.repeatCount = -1 // -1表示一直执行动画
        alphaAniamtion.interpolator = LinearInterpolator()
        // The set's 800 ms is passed down to its child animations, so the alpha animation gets the
        // same length as the scale animation.
        aset.duration = 800
        aset.addAnimation(scaleAnimation)
        aset.addAnimation(alphaAniamtion)
        findViewById<ImageView>(R.id.ripple_view).startAnimation(aset)
    }

    /**
     * Outer ripple picks up where the inner one ends, scaling 1.08 to 1.12 and fading 0.5 to 0.1,
     * so the two views read as one widening ring.
     */
    private fun startAnimal2() {
        val aset = AnimationSet(true)
        val scaleAnimation = ScaleAnimation(
            1.08f, 1.12f, 1.08f, 1.12f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        val alphaAniamtion = AlphaAnimation(0.5f, 0.1f)
        scaleAnimation.duration = 800

        scaleAnimation.repeatCount = -1
        scaleAnimation.interpolator = LinearInterpolator()

        alphaAniamtion.repeatCount = -1
        alphaAniamtion.interpolator = LinearInterpolator()

        aset.duration = 800
        aset.addAnimation(scaleAnimation)
        aset.addAnimation(alphaAniamtion)
        findViewById<ImageView>(R.id.ripple3_view).startAnimation(aset)
    }

    /**
     * Clearing the animations returns both ripple views to their unanimated scale and alpha.
     */
    private fun stopAnimal() {
        findViewById<ImageView>(R.id.ripple_view).clearAnimation()
        findViewById<ImageView>(R.id.ripple3_view).clearAnimation()
    }
}
