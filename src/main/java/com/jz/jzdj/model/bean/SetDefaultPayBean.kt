/*
 * Groups two code and message pairs, result and return, all as immutable non-null strings.
 */
package com.jz.jzdj.model.bean

data class SetDefaultPayBean(
    val result_code: String,
    val result_msg: String,
    val return_code: String,
    val return_msg: String
)
