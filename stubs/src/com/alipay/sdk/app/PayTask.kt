/*
 * Stand-in for the Alipay SDK's PayTask (a payment service, not rebuilt): no cashier opens and nothing is
 * paid, so every payment answers unpaid (resultStatus 4000). Tests may set [paid] from test code only.
 */
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {
    fun payV2(orderInfo: String?, showPayLoading: Boolean): Map<String, String> =
        if (paid) mapOf("resultStatus" to "9000", "result" to orderInfo.orEmpty(), "memo" to "")
        else mapOf("resultStatus" to "4000", "result" to "", "memo" to "订单支付失败")

    companion object {
        @JvmField
        var paid = false
    }
}
