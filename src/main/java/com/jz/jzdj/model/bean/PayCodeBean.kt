/*
 * Holds payment_code, bank_order_no and an expire_time, which is an Int.
 */
package com.jz.jzdj.model.bean

data class PayCodeBean(
    val bank_order_no: String,
    val expire_time: Int,
    val payment_code: String
)
