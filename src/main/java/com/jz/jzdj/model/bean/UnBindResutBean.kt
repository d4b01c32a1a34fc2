/*
 * Holds only a return code and a return message, both as strings.
 */
package com.jz.jzdj.model.bean

data class UnBindResutBean(
    val return_code: String,
    val return_msg: String
)
