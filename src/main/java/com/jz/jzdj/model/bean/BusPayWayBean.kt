/*
 * Holds a nullable current pay channel, a list of channels and the return status.
 */
package com.jz.jzdj.model.bean

data class BusPayWayBean(
    val nowPayChannel: String?,
    val payChannelList: List<PayChannel>,
    val return_code: String,
    val return_msg: String
)
