/*
 * Pairs the current payment type with a list of PayState entries.
 */
package com.jz.jzdj.model.bean

data class ResultMsg(
    val nowPayType: String,
    val payState: List<PayState>
)
