/*
 * Pairs an integer site_id with its site_name; Sport keeps a list of these in site_list.
 */
package com.jz.jzdj.model.bean

data class Site(
    val site_id: Int,
    val site_name: String
)
