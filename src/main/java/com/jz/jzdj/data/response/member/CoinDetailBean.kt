/*
 * Describes one coin entry with tickets, theater and account fields, all of them nullable.
 */
package com.jz.jzdj.data.response.member

data class CoinDetailBean(
    val title: String?,
    val created_at: String?,
    val theater_info: String?,
    val tickets: Int?,
    val theater_id: Int?,
    val account_id: Int?,
    val id: Int?,
)
