/*
 * Holds one account order-and-payment record; every field, amounts and status included, is a
 * non-null String.
 */
package com.jz.jzdj.model.bean

data class AccountIndexListBean(
    val app_name: String,
    val balance: String,
    val create_time: String,
    val order_amount: String,
    val order_no: String,
    val pay_amount: String,
    val status: String,
    val trade_type: String,
    val trade_desc: String,
    val pay_type: String,
    val pay_type_title: String,
)
