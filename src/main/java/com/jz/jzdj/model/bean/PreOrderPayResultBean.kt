/*
 * Holds a balance and serial_no, both kept as non-null strings.
 */
package com.jz.jzdj.model.bean

data class PreOrderPayResultBean(
    val balance: String,
    val serial_no: String
)
