/*
 * Carries a return code and return message as an immutable pair of strings.
 */
package com.jz.jzdj.model.bean

data class BusCodeInit(
    val return_code: String,
    val return_msg: String
)
