/*
 * Immutable response holder; respData and respInfo are Any, so they need casts.
 */
package com.jz.jzdj.model.bean

data class CloseTrainCodeBean(
    val respCode: String,
    val respData: Any,
    val respInfo: Any,
    val success: String
)
