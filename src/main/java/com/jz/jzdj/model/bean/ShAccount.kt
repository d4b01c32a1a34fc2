/*
 * Holds balance and pay as strings and open and status as integers, all of them immutable.
 */
package com.jz.jzdj.model.bean

data class ShAccount(
    val balance: String,
    val open: Int,
    val pay: String,
    val status: Int
)
