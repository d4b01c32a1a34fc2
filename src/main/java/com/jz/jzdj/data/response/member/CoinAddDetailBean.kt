/*
 * Describes one coin entry that may nest a MemberGoodsBean, and every one of its fields may be
 * null.
 */
package com.jz.jzdj.data.response.member

data class CoinAddDetailBean(
    val Goods: MemberGoodsBean?,
    val id: Int?,
    val tickets: Int?,
    val account_id: Int?,
    val title: String?,
    val name: String?,
    val created_at: String?,
)
