/*
 * Groups Site entries under an integer type and its type_name; ShangSaiDetailBean holds a list of
 * these.
 */
package com.jz.jzdj.model.bean

data class Sport(
    val site_list: List<Site>,
    val type: Int,
    val type_name: String
)
