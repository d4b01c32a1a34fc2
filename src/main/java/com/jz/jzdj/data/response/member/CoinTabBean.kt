/*
 * Pairs a tab name with its integer position, and both are required.
 */
package com.jz.jzdj.data.response.member

data class CoinTabBean(
    val name: String,
    val position: Int,
)
