/*
 * Wraps a payload with a string code and message, both defaulting to empty.
 */
package com.jz.jzdj.data.response

data class ApiRes<T>(
    var data: T,
    var code: String = "",
    var msg: String = ""
)
