/*
 * Immutable one-field holder; bind_amount is a String, so arithmetic needs parsing.
 */
package com.jz.jzdj.model.bean

data class CardBindBean(
    val bind_amount: String
)
