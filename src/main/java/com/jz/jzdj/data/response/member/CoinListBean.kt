/*
 * Wraps a nullable list of CoinDetailBean entries, so absent data stays null.
 */
package com.jz.jzdj.data.response.member

data class CoinListBean(
    val data: List<CoinDetailBean>?,
)
