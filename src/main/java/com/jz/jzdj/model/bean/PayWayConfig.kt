/*
 * Holds a payment configuration as a flat record in which every property is a non-null String,
 * amounts and times included, so any numeric or date parsing is left to callers.
 */
package com.jz.jzdj.model.bean

/**
 * Data-class equality, hashCode and copy cover every field, including sign and mer_key.
 */
data class PayWayConfig(
    val accsplit_flag: String,
    val activity_no: String,
    val benefit_amount: String,
    val clear_cycle: String,
    val create_ip: String,
    val create_time: String,
    val expire_time: String,
    val extend: String,
    val extend_params: String,
    val goods_name: String,
    val jump_scheme: String,
    val limit_pay: String,
    val mer_key: String,
    val mer_no: String,
    val mer_order_no: String,
    val merch_extend_params: String,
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
