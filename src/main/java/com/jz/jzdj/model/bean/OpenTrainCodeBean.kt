/*
 * Holds a response code, a success string, and respData and respInfo, which are non-null values of
 * any type.
 */
package com.jz.jzdj.model.bean

data class OpenTrainCodeBean(
    val respCode: String,
    val respData: Any,
    val respInfo: Any,
    val success: String
)
