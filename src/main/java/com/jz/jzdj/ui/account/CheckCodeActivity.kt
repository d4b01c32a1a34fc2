/*
 * Shows a payment code and carries the payment through to the success screen. Each onResume
 * requests a new prepare order. Its payment_code is displayed, and its bank_order_no starts a
 * polling chain on orderPoll that queries the order every two seconds. When a query returns status
 * "0", polling stops and a pay-password dialog opens. Submitting the password posts the payment,
 * and the payment result opens SuccForResultActivity with the remaining balance.
 */
package com.jz.jzdj.ui.account

import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.CreateOrderQueryBean
import com.jz.jzdj.ui.my.ForgetLoginPwdActivity
import com.jz.jzdj.ui.traincode.SuccForResultActivity
import com.jz.jzdj.ui.traincode.TrainCodeV2Activity
import com.jz.jzdj.view.dialog.BaseDialogFragment
import com.jz.jzdj.view.dialog.PayPwdDialog
import com.jz.jzdj.viewmode.AccountShenLifeViewModel

import e.a.a.a.a_2
import com.gyf.immersionbar.ImmersionBar

import unnamed.ActivityHelper
import unnamed.color

class CheckCodeActivity :BaseVmActivity<AccountShenLifeViewModel>() {
    override fun layoutRes(): Int {
        return R.layout.activity_check_code
    }

    override fun viewModelClass(): Class<AccountShenLifeViewModel> {
        return AccountShenLifeViewModel::class.java
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentStatusBar()
        immersionBar.titleBar(findViewById<View>(R.id.title_activity))
        immersionBar.navigationBarColor(2131034173)
        showStatusBar()
        immersionBar.init()
    }

    override fun initView() {
        showTitle("买单")
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(2131558413)
        findViewById<Toolbar>(R.id.tool_bar).setBackground(null)
        findViewById<TextView>(R.id.tv_title).setTextColor(this.color(2131034273))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE is added before super.onCreate so the window has it before any content is
        // set. It keeps the shown payment code out of screenshots, screen recordings and the
        // recent-apps preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        queryPayCheckCode()
    }

    /** Asks every 2 s whether the merchant has charged the shown code, until it has or the screen pauses. */
    private val orderPoll = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * Each run posts one query and then schedules the next run, so queries repeat at 2000 ms
     * intervals until the pending runnable is removed. The chain goes through the handler, so it
     * does not deepen the call stack.
     */
    private fun queryOrder(bankOrderNo: String) {
        orderPoll.postDelayed({
            mViewModel.postPrepareOrderQuery(mapOf("bank_order_no" to bankOrderNo))
            queryOrder(bankOrderNo)
        }, 2000)
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every callback and message on orderPoll, which ends the chain.
        // onResume then asks for a fresh code, and that restarts it.
        orderPoll.removeCallbacksAndMessages(null)
    }

    override fun observe() {
        super.observe()
        mViewModel.payCheckCodeResult.observe(this) { code ->
            code ?: return@observe
            findViewById<TextView>(R.id.pay_code_tv).text = code.payment_code
            // Clearing first means a new code replaces the old chain instead of running a second
            // one next to it. After resuming, only the new bank_order_no is polled.
            orderPoll.removeCallbacksAndMessages(null)
            queryOrder(code.bank_order_no)
        }
        mViewModel.preOrderQueryResult.observe(this) { order ->
            if (order?.status == "0") {
                orderPoll.removeCallbacksAndMessages(null)
                showPayPwdDialog(order)
            }
        }
        // The result's balance goes into tip_two, so a balance of "12.50" gives "余额12.50元".
        mViewModel.payOderResult.observe(this) { result ->
            ActivityHelper.startActivity(
                SuccForResultActivity::class.java,
                mapOf("title_str" to "支付成功", "success_tip" to "支付成功", "open_type" to 1, "tip_two" to "余额${result?.balance}元")
            )
        }
    }

    private fun queryPayCheckCode(){
        val params = ArrayMap<String, String>()
        mViewModel.postPayCreatePrepareOrder(params)
    }

    private fun showPayPwdDialog( createOrderQueryBean: CreateOrderQueryBean){

        val bundle = Bundle()
        bundle.putBoolean("dialog_back", true)
        bundle.putBoolean("dialog_cancelable_touch_out_side", false)
        bundle.putInt("isShowPayMoney", 1)
        // The order reaches the dialog as the "payInfo" parcelable in this bundle, and typeCode 1
        // later reads its fields again.
        bundle.putParcelable("payInfo", createOrderQueryBean)
        val dialog = BaseDialogFragment.newInstance<PayPwdDialog>(
            PayPwdDialog::class.java,
            bundle
        )
        dialog?.show(supportFragmentManager, TrainCodeV2Activity::class.java.simpleName)
        dialog?.setOnClickListener(object : PayPwdDialog.IPayPwdClickReturn {
            override fun onClick(typeCode: Int, strResult: String) {
                // Only typeCode 0 and 1 do anything; other values are ignored. For 1, strResult is
                // the entered password and is sent as pay_pwd.
                when (typeCode) {
                    0 -> {
                        a_2.M(
                            1, "forgetType", ActivityHelper,
                            ForgetLoginPwdActivity::class.java
                        )

                    }
                    1 -> {
                        val params: MutableMap<String, String?> =
                            ArrayMap()
                        params["out_order_no"] = createOrderQueryBean.out_order_no
                        params["pay_way"] = "4"
                        params["pay_pwd"] = strResult
                        // Both amounts take the order's total_amount, so a total of "25.00" is
                        // sent as both order_amount and pay_amount "25.00".
                        params["order_amount"] = createOrderQueryBean.total_amount
                        params["pay_amount"] = createOrderQueryBean.total_amount
                        params["remark"] = ""
                        mViewModel.postPayPrePareOrder(params)
                    }
                }
            }
        })
    }

}
