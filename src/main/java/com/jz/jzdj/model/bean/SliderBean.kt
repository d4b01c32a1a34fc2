/*
 * Describes one entry with an image, a title and a link_url, plus an app_type string and an
 * integer type.
 */
package com.jz.jzdj.model.bean

data class SliderBean(
    val app_type: String,
    val image: String,
    val link_url: String,
    val title: String,
    val type: Int
)
