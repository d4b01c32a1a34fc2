/*
 * Wraps a non-null list of CoinAddDetailBean entries under a single data field.
 */
package com.jz.jzdj.data.response.member

    data class CoinAddListBean(
        val data: List<CoinAddDetailBean>,
    )
