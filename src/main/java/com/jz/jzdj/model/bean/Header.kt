/*
 * Plain value holding an id together with a title and subtitle.
 */
package com.jz.jzdj.model.bean

data class Header(
    val id: Int,
    val subtitle: String,
    val title: String
)
