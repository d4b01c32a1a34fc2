/*
 * Stand-in for UnionPay's payment control (银联支付控件, a billing service that can't be had here): startPay
 * opens the control for result (request code 10) with the order number to pay. Nothing is paid, so the
 * control answers unpaid at once: pay_result "cancel".
 */
package com.unionpay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

object UPPayAssistEx {
    @JvmStatic
    fun startPay(context: Context?, spId: String?, sysProvider: String?, orderInfo: String?, mode: String?) =
        (context as Activity).startActivityForResult(Intent(context, PayActivity::class.java).putExtra("tn", orderInfo), 10)
}

/** The control's screen: the order ("tn") stays unpaid. */
class PayActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtra("pay_result", "cancel"))
        finish()
    }
}
