/*
 * Plain value pairing a name with a type string.
 */
package com.jz.jzdj.model.bean

data class Installation(
    val name: String,
    val type: String
)
