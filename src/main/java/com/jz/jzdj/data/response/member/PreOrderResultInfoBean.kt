/*
 * Holds the nullable payment fields that PreOrderResultBean carries in its data property.
 */
package com.jz.jzdj.data.response.member

import androidx.annotation.Keep

@Keep
data class PreOrderResultInfoBean(
    val appid: String?,
    val partnerid: String?,
    val prepayid: String?,
    val packageValue: String?,
    val noncestr: String?,
    val timestamp: String?,
    val paySign: String?,
)
