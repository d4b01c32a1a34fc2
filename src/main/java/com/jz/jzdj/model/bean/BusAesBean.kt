/*
 * Wraps a single string value in one non-null field.
 */
package com.jz.jzdj.model.bean

data class BusAesBean(
    val string: String,
)
