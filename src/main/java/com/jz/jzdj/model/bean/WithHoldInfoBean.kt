/*
 * Holds result and return codes and messages, with a nested ResultMsg.
 */
package com.jz.jzdj.model.bean

data class WithHoldInfoBean(
    val result_code: String,
    val result_msg: ResultMsg,
    val return_code: String,
    val return_msg: String,
)
