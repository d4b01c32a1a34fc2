package com.jz.jzdj.model.bean

/*支付渠道*/
data class PayChannel(
    val payChannel: String,
    val payChannelState: String
)
