/*
 * Holds a userId string together with a return code and message.
 */
package com.jz.jzdj.model.bean

data class BusUserIdBean(
    val return_code: String,
    val return_msg: String,
    val userId: String
)
