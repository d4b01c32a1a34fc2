/*
 * Holds a form_id and token pair as two immutable strings.
 */
package com.jz.jzdj.data.response

data class BotBean(
    val form_id: String,
    val token: String
)
