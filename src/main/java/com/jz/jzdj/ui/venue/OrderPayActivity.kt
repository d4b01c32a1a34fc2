/*
 * Collects payment for one order and reports the outcome, with the order kind chosen by the
 * payScene extra passed to one of the companion launchers. initData reads the extras for that
 * scene and fills the order views. showSelectPayType sets PAY_TYPE. The confirm button then maps
 * PAY_TYPE and the scene to one of three view-model requests, with pay_way "1", "5" or "4". The
 * observers in observe() either open OrderPayResultActivity or hand pay_config.mer_order_no to
 * UPPayAssistEx, whose answer comes back through onActivityResult. For scenes "1" and "2", the
 * outcome is also reported to the AgentWeb page of the newest SandLifeWebActivity.
 */
package com.jz.jzdj.ui.venue

import activity.ActivityStack
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.just.agentweb.AgentWeb
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.H5PayBean
import com.jz.jzdj.model.bean.H5PayResultBean
import com.jz.jzdj.model.bean.UserInfoBean
import com.jz.jzdj.ui.account.RechargeActivity
import com.jz.jzdj.ui.account.SandLifeWebActivity
import com.jz.jzdj.ui.membership.MemberShipActivity
import com.jz.jzdj.ui.my.ForgetLoginPwdActivity
import com.jz.jzdj.view.dialog.BaseDialogFragment
import com.jz.jzdj.view.dialog.PayPwdDialog
import com.jz.jzdj.view.dialog.PaymentDialog
import com.jz.jzdj.viewmode.VenueBookingViewModel
import com.unionpay.UPPayAssistEx
import unnamed.ActivityHelper
import unnamed.getMkvStrValue
import unnamed.showToast

class OrderPayActivity : BaseVmActivity<VenueBookingViewModel>() {

    // 支付场景：1、2 生活杉德，3 场馆订单，4 购买会员
    private var paySceneStr: String? = "1"

    /**
     * Filled by the userInfoResult observer after the postGetUserInfo call in initView. shenhuopay
     * reads sh_account.balance from it and treats a null bean as "0.0", so a tap before the
     * response arrives checks against 0.0.
     */
    var userInfoBean: UserInfoBean? = null

    /**
     * Only the "3" branch of initData assigns this field. createPayOrder sends nothing while it is
     * null or empty.
     */
    var tradeId: String? = null

    /**
     * Only the "3" branch of initData assigns this field. The "4" branch reads locals of the same
     * name, which leaves this field untouched.
     */
    var payAmount: String? = null

    /**
     * Set from the membership_trade_id extra in scene "4". membershipPay sends it as trade_id.
     */
    private var membership_trade_id: String? = ""

    companion object {
        /**
         * Returns without opening the page when either value is null or empty. The map keys are
         * the ones initData reads for a caller-chosen scene, and only "3" reads tradeId.
         */
        fun goPage(payScene: String, tradeId: String?, payAmount: String?) {
            if (tradeId.isNullOrEmpty() || payAmount.isNullOrEmpty()) return
            ActivityHelper.startActivity(
                OrderPayActivity::class.java,
                mapOf("payScene" to payScene, "tradeId" to tradeId, "payAmount" to payAmount)
            )
        }

        /**
         * Starts scene "4". The trade id travels under "membership_trade_id", not "tradeId", and
         * initData reads it there.
         */
        fun goPageForMembershipBuy(tradeId: String, payAmount: String) {
            ActivityHelper.startActivity(
                OrderPayActivity::class.java,
                mapOf("membership_trade_id" to tradeId, "payScene" to "4", "payAmount" to payAmount)
            )
        }

        /**
         * h5PayBean must be non-null, because the !! throws otherwise. initData for scenes "1" and
         * "2" reads the bean from "h5payBean" and takes AgentWeb from the activity stack instead
         * of the extras.
         */
        fun goPageForJiuZhang(mAgentWeb: AgentWeb, h5PayBean: H5PayBean?, payScene: String) {
            ActivityHelper.startActivity(
                OrderPayActivity::class.java,
                mapOf("agent_web" to mAgentWeb, "payScene" to payScene, "h5payBean" to h5PayBean!!)
            )
        }
    }

    /**
     * Starts as "SHEN_HUO_PAY" and is changed only by the PaymentDialog callback. The confirm
     * click and the payMemberOrderResult, lifeSandOrderPayResult and venueOrderPayResult observers
     * all branch on it, so the value read when a result arrives decides what happens next.
     */
    private var PAY_TYPE = "SHEN_HUO_PAY"

    private var mAgentWeb: AgentWeb? = null

    private var h5PayBean: H5PayBean? = null

    private var h5payResultBean: H5PayResultBean? = null

    /**
     * Builds the request from h5PayBean, and null bean fields go in as null values because the map
     * holds String?. The answer arrives in the lifeSandOrderPayResult observer.
     */
    private fun sandLifePay(pay_way: String, pay_pwd: String) {
        val params: MutableMap<String, String?> = ArrayMap()
        params["trade_id"] = h5PayBean?.orderId
        params["pay_way"] = pay_way
        if (pay_way == "4") {
            //余额支付 需要传递支付密码
            params["pay_pwd"] = pay_pwd
        }
        params["order_amount"] = h5PayBean?.orderMoney
        params["pay_amount"] = h5PayBean?.payMoney
        params["remark"] = ""
        params["type"] = h5PayBean?.type
        mViewModel.lifeSandOrderPay(params)
    }

    /**
     * Sends only trade_id, pay_way and, for "4", the password, with no amounts. The answer arrives
     * in payMemberOrderResult.
     */
    private fun membershipPay(pay_way: String, pay_pwd: String) {
        val params: MutableMap<String, String?> = ArrayMap()
        params["trade_id"] = membership_trade_id
        params["pay_way"] = pay_way
        if (pay_way == "4") {
            //余额支付 需要传递支付密码
            params["pay_pwd"] = pay_pwd
        }
        mViewModel.postPayMemberOrder(params)
    }

    /**
     * The guard repeats the one in goPage, so the !! calls below cannot throw. Both amount fields
     * carry payAmount: for "88.00", order_amount and pay_amount are both "88.00". The answer
     * arrives in venueOrderPayResult.
     */
    private fun createPayOrder(pay_way: String, pay_pwd: String) {
        if (tradeId.isNullOrEmpty() || payAmount.isNullOrEmpty()) return
        val params: MutableMap<String, String> = ArrayMap()
        params["trade_id"] = tradeId!!
        params["pay_way"] = pay_way
        if (pay_way == "4") {
            //余额支付 需要传递支付密码
            params["pay_pwd"] = pay_pwd
        }
        params["order_amount"] = payAmount!!
        params["pay_amount"] = payAmount!!
        params["remark"] = ""
        mViewModel.venueOrderPay(params)
    }

    override fun initData() {
        super.initData()
        // A null or unlisted scene matches no branch. The order views stay unset, and every scene
        // switch in the confirm, dialog and result paths does nothing.
        paySceneStr = intent.getStringExtra("payScene")
        paySceneStr?.let {
            when (it) {
                "3" -> {
                    tradeId = intent.getStringExtra("tradeId")
                    payAmount = intent.getStringExtra("payAmount")
                    // For payAmount "50", the pay view shows "¥50" and the order-amount view shows
                    // "50".
                    findViewById<TextView>(R.id.tv_money_pay).text = "\u00A5$payAmount"
                    findViewById<TextView>(R.id.tv_order_no).text = tradeId
                    findViewById<TextView>(R.id.tv_money_order).text = payAmount
                    findViewById<TextView>(R.id.tv_order_name).text = "示例运动"
                }

                "4" -> {
                    val tradeId = intent.getStringExtra("membership_trade_id")
                    membership_trade_id = tradeId
                    val payAmount = intent.getStringExtra("payAmount")
                    findViewById<TextView>(R.id.tv_money_pay).text = "\u00A5$payAmount"
                    findViewById<TextView>(R.id.tv_order_no).text = tradeId
                    findViewById<TextView>(R.id.tv_money_order).text = payAmount
                    findViewById<TextView>(R.id.tv_order_name).text = "会员权益"
                }

                "1", "2" -> {
                    // lastOrNull takes the most recently pushed SandLifeWebActivity. With none on
                    // the stack, mAgentWeb stays null and the safe calls in the H5 callbacks skip
                    // the page.
                    h5PayBean = intent.getParcelableExtra("h5payBean")
                    // 网页对象不能放进 Intent：取打开本页的生活杉德网页的
                    mAgentWeb = ActivityStack.activities.filterIsInstance<SandLifeWebActivity>().lastOrNull()?.mAgentWeb
                    findViewById<TextView>(R.id.tv_money_pay).text = "\u00A5${h5PayBean?.payMoney}"
                    findViewById<TextView>(R.id.tv_order_no).text = h5PayBean?.orderId
                    findViewById<TextView>(R.id.tv_money_order).text = h5PayBean?.payMoney
                    // The same type "3" check also chooses a JS callback over URL loading in
                    // handleSandLifePayDefault and handleSandLifePaySuccess.
                    if (h5PayBean?.type == "3") {
                        findViewById<TextView>(R.id.tv_order_name).text = "文旅申活"
                    } else {
                        findViewById<TextView>(R.id.tv_order_name).text = "生活杉德"
                    }
                }
            }
        }
    }

    override fun layoutRes(): Int {
        return R.layout.activity_order_pay
    }

    override fun viewModelClass(): Class<VenueBookingViewModel> =
        VenueBookingViewModel::class.java

    override fun initImmersionBar() {
        super.initImmersionBar()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.titleBar(findViewById<View>(R.id.title_activity))
        immersionBar.statusBarColor(2131034273)
        immersionBar.statusBarDarkFont(true, 0.2f)
        showStatusBar()
        // init applies the settings chained above, so any new setting has to come before this
        // call.
        immersionBar.init()
    }

    /**
     * Passes the order number as the transaction number. The control's answer returns through
     * onActivityResult.
     */
    fun startUnionPay(context: Context?, tradeNo: String) {
        UPPayAssistEx.startPay(context, null, null, tradeNo, "00")
    }

    fun startSandPay(context: Context?, sandTn: String?) {
        UPPayAssistEx.startPay(context, null, null, sandTn, "00")
    }

    override fun initView() {
        super.initView()
        showTitle("申活支付")
        findViewById<Toolbar>(R.id.tool_bar).setNavigationOnClickListener { onBackPressed() }
        // Shows the stored balance string, while shenhuopay checks the balance in userInfoBean
        // instead.
        findViewById<TextView>(R.id.tv_money_account).text =
            "申活账户（¥" + getMkvStrValue("USER_SHEN_HUO_ACCOUNT_BALANCE") + "）"
        val params: MutableMap<String, String> = ArrayMap()
        // Sends an empty parameter map. The reply reaches userInfoBean through the userInfoResult
        // observer.
        mViewModel.postGetUserInfo(params)
        findViewById<TextView>(R.id.tv_confirm_submit).setOnClickListener {
            if (!canClickable()) return@setOnClickListener
            // "SAND_BAO" maps to pay_way "1" and "YUN_UNION" maps to "5", both with no password.
            // "SHEN_HUO_PAY" goes through the password dialog and sends "4".
            when (PAY_TYPE) {
                "SAND_BAO" -> {//杉德宝
                    paySceneStr?.let {
                        when (it) {
                            "1", "2" -> sandLifePay("1", "")
                            "3" -> createPayOrder("1", "") //杉德支付 统一下单
                            "4" -> membershipPay("1", "")
                        }
                    }
                }

                "YUN_UNION" -> {//云闪付
                    paySceneStr?.let {
                        when (it) {
                            "1", "2" -> sandLifePay("5", "")
                            "3" -> createPayOrder("5", "") //云闪付 统一下单
                            "4" -> membershipPay("5", "")
                        }
                    }
                }

                "SHEN_HUO_PAY" -> {//申活支付
                    shenhuopay()
                }
            }
        }

        findViewById<RelativeLayout>(R.id.sh_pay_rl).setOnClickListener {
            // Opening the selector is the only way to change PAY_TYPE.
            showSelectPayType()
        }
    }

    private fun shenhuopay() {
        val shenhuoamount: String = userInfoBean?.sh_account?.balance ?: "0.0"
        if (shenhuoamount.toDouble() < (payAmount ?: "0.0").toDouble()) {
            showToast("申活账户余额不足")
        } else {
            val bundle: Bundle = Bundle()
            bundle.putBoolean("dialog_back", true)
            bundle.putBoolean("dialog_cancelable_touch_out_side", false)
            // When newInstance returns null, nothing is shown and no listener is set.
            val instance: PayPwdDialog? = BaseDialogFragment.newInstance<PayPwdDialog>(
                PayPwdDialog::class.java,
                bundle
            )
            instance?.show(supportFragmentManager, MemberShipActivity::class.simpleName)
            if (instance != null) {
                // typeCode 1 carries the entered password in strResult and pays with pay_way "4"
                // for the current scene. Code 0 opens password recovery with forgetType 1, and any
                // other code is ignored.
                instance.setOnClickListener(object : PayPwdDialog.IPayPwdClickReturn {
                    override fun onClick(typeCode: Int, strResult: String) {
                        when (typeCode) {
                            1 -> {
                                paySceneStr?.let {
                                    when (it) {
                                        "1", "2" -> sandLifePay("4", strResult)
                                        "3" -> createPayOrder("4", strResult) //统一下单
                                        "4" -> {
                                            membershipPay("4", strResult)
                                        }
                                    }
                                }
                            }

                            0 -> {
                                ActivityHelper.startActivity(
                                    ForgetLoginPwdActivity::class.java,
                                    mapOf("forgetType" to 1)
                                )
                            }
                        }
                    }
                })
            }
        }
    }

    private fun showSelectPayType() {
        val bundle: Bundle = Bundle()
        bundle.putBoolean("dialog_back", true)
        bundle.putBoolean("dialog_cancelable_touch_out_side", false)
        // Hands the current PAY_TYPE to the dialog under the "pay_way" key.
        bundle.putString("pay_way", PAY_TYPE)
        val instance: PaymentDialog? = BaseDialogFragment.newInstance<PaymentDialog>(
            PaymentDialog::class.java,
            bundle
        )
        instance?.show(supportFragmentManager, RechargeActivity::class.simpleName)
        if (instance != null) {
            instance.setOnClickPayWayListener(object : PaymentDialog.IOnClickInterface {
                override fun onClick(code: Int) {
                    // Code 1 selects "YUN_UNION", 0 selects "SAND_BAO" and 3 selects
                    // "SHEN_HUO_PAY", and each updates the account label. Any other code leaves
                    // PAY_TYPE and the label as they were.
                    when (code) {
                        1 -> {
                            PAY_TYPE = "YUN_UNION"
                            findViewById<TextView>(R.id.tv_money_account).text =
                                "云闪付"
                        }

                        0 -> {
                            PAY_TYPE = "SAND_BAO"
                            findViewById<TextView>(R.id.tv_money_account).text =
                                "杉德宝"
                        }

                        3 -> {
                            PAY_TYPE = "SHEN_HUO_PAY"
                            findViewById<TextView>(R.id.tv_money_account).text =
                                "申活账户（¥" + getMkvStrValue("USER_SHEN_HUO_ACCOUNT_BALANCE") + "）"
                        }
                    }
                }
            })
        }
    }

    /**
     * Missing extras give a toast. A pay_result other than success, fail or cancel, including
     * null, does nothing.
     */
    private fun handleUnionPayResult(data: Intent) {
        val str = data.extras
        if (str == null) {
            showToast("支付异常")
            return
        }
        // On success, scene "3" hands tradeId to the result page, while "4" and "1"/"2" pass an
        // empty string and finish this page. On fail or cancel, only scenes "1" and "2" notify the
        // web page, and every scene shows the confirm dialog.
        when (str.getString("pay_result")) {
            "success" -> {
                paySceneStr?.let {
                    when (it) {
                        "1", "2" -> handleSandLifePaySuccess()
                        "3" -> OrderPayResultActivity.goPage(tradeId ?: "")
                        "4" -> {
                            OrderPayResultActivity.goPage("")
                            ActivityHelper.finish(OrderPayActivity::class.java)
                        }
                    }
                }
            }

            "fail" -> {
                paySceneStr?.let {
                    when (it) {
                        "1", "2" -> handleSandLifePayDefault()
                    }
                }
                showConfirmDialog("支付失败", "确定")
            }

            "cancel" -> {
                paySceneStr?.let {
                    when (it) {
                        "1", "2" -> handleSandLifePayDefault()
                    }
                }
                showConfirmDialog("用户取消支付", "确定")
            }
        }
    }

    /**
     * 调用h5的回调方法
     */
    private fun handleSandLifePayDefault() {
        // Pages of type "3" get invokePayResByNativeToJS with code "1111". Other pages load
        // orderListUrl.
        if (h5PayBean?.type == "3") {
            mAgentWeb?.jsAccessEntrace?.quickCallJs("invokePayResByNativeToJS", "1111", "失败")
        } else {
            mAgentWeb?.urlLoader?.loadUrl(h5PayBean?.orderListUrl)
        }
    }

    /**
     * h5payResultBean comes from the lifeSandOrderPayResult observer. Without it, the failure
     * callback runs instead, but the result page still opens and this page finishes.
     */
    private fun handleSandLifePaySuccess() {
        if (h5payResultBean != null) {
            if (h5PayBean?.type == "3") {
                mAgentWeb?.jsAccessEntrace?.quickCallJs("invokePayResByNativeToJS", "0000", "成功")
            } else {
                mAgentWeb?.urlLoader?.loadUrl(h5payResultBean?.redirect_url)
            }
        } else {
            handleSandLifePayDefault()
        }
        OrderPayResultActivity.goPage("")
        ActivityHelper.finish(OrderPayActivity::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reset before the null check, so a return without data still clears submitting.
        mViewModel.submitting.value = false
        if (data == null) {
            return
        }
        /*
         * 支付控件返回字符串:success、fail、cancel
         *      分别代表支付成功，支付失败，支付取消
         */
        if (resultCode == RESULT_OK && (requestCode == 10 || requestCode == 100)) {//云闪付
            // Reached only with RESULT_OK and request code 10 or 100. Every other return only
            // resets submitting.
            handleUnionPayResult(data)
        }
    }

    override fun observe() {
        super.observe()
        // Keeps the latest user info for the balance check in shenhuopay.
        mViewModel.userInfoResult.observe(this) { userInfoBean = it }
        // 会员订单：申活余额支付已扣款，杉德宝/云闪付交给支付控件，结果回到 onActivityResult
        mViewModel.payMemberOrderResult.observe(this) {
            // With "SHEN_HUO_PAY", or any other value, the order counts as settled and the result
            // page opens at once.
            when (PAY_TYPE) {
                "SAND_BAO" -> startSandPay(this, it.pay_config.mer_order_no)
                "YUN_UNION" -> startUnionPay(this, it.pay_config.mer_order_no)
                else -> {
                    OrderPayResultActivity.goPage("")
                    ActivityHelper.finish(OrderPayActivity::class.java)
                }
            }
        }
        // 生活杉德订单：null 为支付失败
        mViewModel.lifeSandOrderPayResult.observe(this) {
            // Stored before branching so that handleSandLifePaySuccess can read redirect_url after
            // the control returns.
            h5payResultBean = it
            when {
                it == null -> handleSandLifePayDefault()
                PAY_TYPE == "SAND_BAO" -> startSandPay(this, it.pay_config.mer_order_no)
                PAY_TYPE == "YUN_UNION" -> startUnionPay(this, it.pay_config.mer_order_no)
                else -> handleSandLifePaySuccess()
            }
        }
        // Paid from the balance; a cashier's pay_config goes to the payment control (answer in onActivityResult)
        mViewModel.venueOrderPayResult.observe(this) {
            // A non-null result without pay_config opens the result page, and the when below then
            // does nothing because let skips. A null result does nothing at all.
            if (it != null && it.pay_config == null) {
                OrderPayResultActivity.goPage(tradeId ?: "")
                ActivityHelper.finish(OrderPayActivity::class.java)
            }
            when (PAY_TYPE) {
                "SAND_BAO" -> it?.pay_config?.let { config -> startSandPay(this, config.mer_order_no) }
                "YUN_UNION" -> it?.pay_config?.let { config -> startUnionPay(this, config.mer_order_no) }
            }
        }
    }

    override fun onBackPressed() {
        // After the default back handling, the page also asks ActivityHelper to finish by class.
        super.onBackPressed()
        ActivityHelper.finish(OrderPayActivity::class.java)
    }
}
