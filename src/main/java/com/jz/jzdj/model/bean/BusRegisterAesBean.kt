/*
 * Holds an encdata string alongside a return code and return message.
 */
package com.jz.jzdj.model.bean

data class BusRegisterAesBean(

    val encdata: String,

    val return_code: String,

    val return_msg: String

)
