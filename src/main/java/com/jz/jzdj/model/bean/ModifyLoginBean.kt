/*
 * Pairs a token string with a type string; neither may be null.
 */
package com.jz.jzdj.model.bean

data class ModifyLoginBean(
    val token: String,
    val type: String
)
