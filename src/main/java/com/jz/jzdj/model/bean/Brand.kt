/*
 * One brand entry with icon, link, titles and an integer type.
 */
package com.jz.jzdj.model.bean

data class Brand(
    val icon: String,
    val link_url: String,
    val subtitle: String,
    val title: String,
    val type: Int
)
