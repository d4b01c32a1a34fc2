/*
 * Has the same fields as SliderBean, except that app_type here is an Int rather than a String.
 */
package com.jz.jzdj.model.bean

data class TopInfoBean(
    val app_type: Int,
    val image: String,
    val link_url: String,
    val title: String,
    val type: Int
)
