/*
 * Holds QR code data text and an integer refresh time value.
 */
package com.jz.jzdj.model.bean

data class BusQrCodeBean(
    val qrcodeData: String,
    val refreshTime: Int
)
