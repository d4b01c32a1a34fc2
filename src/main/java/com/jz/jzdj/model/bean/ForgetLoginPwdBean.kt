/*
 * Pairs non-null token and type strings in an immutable data class.
 */
package com.jz.jzdj.model.bean

data class ForgetLoginPwdBean(
    val token: String,
    val type: String
)
