/*
 * Wraps a response whose only field is a list of AdBean entries.
 */
package com.jz.jzdj.data.response

data class UserActionBean(
    val ad: List<AdBean>
)
