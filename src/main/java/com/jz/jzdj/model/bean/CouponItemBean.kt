/*
 * Coupon data holding a nested QrcodeInfo plus String and Int fields.
 */
package com.jz.jzdj.model.bean

/**
 * Only showRules is mutable, and it defaults to false.
 */
data class CouponItemBean(
    val end_time: String,
    val qrcode_info: QrcodeInfo,
    val sale_amount: String,
    val sku_name: String,
    val spu_name: String,
    val start_time: String,
    val rules: String,
    val logo:String,
    var showRules:Boolean = false,
    val status: Int,
    val type: Int
)
