/*
 * Immutable data holder with balance, message text and an integer type.
 */
package com.jz.jzdj.model.bean

data class TrainCodeIsShowBean(
    val balance: String,
    val msg: String,
    val type: Int
)
