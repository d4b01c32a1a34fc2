/*
 * Holds a pre-order response: order number, pay type and payment parameters.
 */
package com.jz.jzdj.data.response.member

import androidx.annotation.Keep

@Keep
data class PreOrderResultBean(
    //阿里返回参数
    val ali_pay_param: String,
    val sign_info: String,
    val order_sn: String,
    val pay_type: String,
    var data: PreOrderResultInfoBean?,
)
