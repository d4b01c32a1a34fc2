/*
 * Holds the fields of a payment request as non-null Strings, with sign and sign_type kept next to
 * the other order fields.
 */
package com.jz.jzdj.model.bean

/**
 * Unlike PayCodeBean, expire_time here is a String, not an Int.
 */
data class PayConfig(
    val accsplit_flag: String,
    val clear_cycle: String,
    val create_ip: String,
    val create_time: String,
    val expire_time: String,
    val goods_name: String,
    val jump_scheme: String,
    val mer_key: String,
    val mer_no: String,
    val mer_order_no: String,
    val meta_option: String,
    val notify_url: String,
    val order_amt: String,
    val pay_extra: String,
    val product_code: String,
    val return_url: String,
    val sign: String,
    val sign_type: String,
    val store_id: String,
    val version: String
)
