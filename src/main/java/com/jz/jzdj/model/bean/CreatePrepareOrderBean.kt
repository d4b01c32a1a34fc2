/*
 * Holds a single non-null bank order number string.
 */
package com.jz.jzdj.model.bean

data class CreatePrepareOrderBean(
    val bank_order_no: String
)
