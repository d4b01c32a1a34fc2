/*
 * Wraps one non-null mobile string, compared by value as a data class.
 */
package com.jz.jzdj.model.bean

data class CustomeConfig(
    val mobile: String
)
