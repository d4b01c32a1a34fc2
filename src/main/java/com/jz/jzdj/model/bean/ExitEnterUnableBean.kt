/*
 * Wraps one non-null url string, compared by value as a data class.
 */
package com.jz.jzdj.model.bean

data class ExitEnterUnableBean(
    val url: String
)
