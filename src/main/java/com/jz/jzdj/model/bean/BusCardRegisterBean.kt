/*
 * Pairs one DataList payload with a numeric result code and message.
 */
package com.jz.jzdj.model.bean

data class BusCardRegisterBean(
    val data: DataList,
    val resultCode: Int,
    val resultMsg: String
)
