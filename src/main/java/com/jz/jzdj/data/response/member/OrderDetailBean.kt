/*
 * Holds one order's goods, order number, status, tickets and creation time, with every field
 * nullable.
 */
package com.jz.jzdj.data.response.member

import androidx.annotation.Keep

@Keep
data class OrderDetailBean(
    val goods: MemberGoodsBean?,
    val created_at: String?,
    val order_sn: String?,
    val status: String?,
    val account_id: String?,
    val id: Int?,
    val tickets: Int?
)
