/*
 * Wraps the list of home tab entries in one response object.
 */
package com.jz.jzdj.data.response

data class HomeTabBigBean(
    val list: ArrayList<HomeTabBean>
)
