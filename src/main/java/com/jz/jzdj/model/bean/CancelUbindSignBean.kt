/*
 * Immutable value holder pairing a return code with its message.
 */
package com.jz.jzdj.model.bean

data class CancelUbindSignBean(
    val return_code: String,
    val return_msg: String
)
