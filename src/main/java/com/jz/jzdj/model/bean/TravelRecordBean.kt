/*
 * Holds a list of Resp entries alongside a return code and message.
 */
package com.jz.jzdj.model.bean

data class TravelRecordBean(
    val respList: List<Resp>,
    val return_code: String,
    val return_msg: String
)
