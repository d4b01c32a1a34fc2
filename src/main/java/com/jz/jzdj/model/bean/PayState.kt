/*
 * Holds a UUID, a payType and a state, each a non-null String.
 */
package com.jz.jzdj.model.bean

data class PayState(
    val UUID: String,
    val payType: String,
    val state: String
)
