/*
 * Groups authtype, token, userId and userstate as four non-null strings.
 */
package com.jz.jzdj.model.bean

data class Data(
    val authtype: String,
    val token: String,
    val userId: String,
    val userstate: String
)
