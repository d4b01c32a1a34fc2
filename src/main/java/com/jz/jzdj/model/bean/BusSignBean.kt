/*
 * Carries only a return code and return message, both non-null strings.
 */
package com.jz.jzdj.model.bean

data class BusSignBean(
    val return_code: String,
    val return_msg: String
)
