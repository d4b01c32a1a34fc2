/*
 * Holds one order or transaction record, with its titles, status, amounts and times kept as
 * strings; the refund fields and sendTxnType are typed Any, so they accept any value.
 */
package com.jz.jzdj.model.bean

data class Resp(
    val businessName: String,
    val detailTitle: String,
    val discountAmount: String,
    val enjoyDiscount: String,
    val inTime: String,
    val localTransFlag: String,
    val orderDesc: String,
    val orderNo: String,
    val orderStatus: String,
    val orderStatusDesc: String,
    val orderTitle: String,
    val outTime: String,
    val refundAmount: Any,
    val refundDate: Any,
    val refundReason: Any,
    val sendTxnType: Any,
    val trafficMode: String,
    val tranCode: String,
    val transationInfo: String,
    val txnAmount: String,
    val txnDesc: String,
    val txnTime: String
)
