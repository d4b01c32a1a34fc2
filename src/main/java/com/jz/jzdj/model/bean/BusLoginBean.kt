/*
 * Holds a result code and result message, both non-null strings.
 */
package com.jz.jzdj.model.bean

data class BusLoginBean (

    val resultCode: String,
    val resultMsg: String

)
