/*
 * Wraps a mutable list of home tab items in one response object.
 */
package com.jz.jzdj.data.response

data class HomeTabItemBigBean(
    val list: MutableList<HomeTabItemBean>
)
