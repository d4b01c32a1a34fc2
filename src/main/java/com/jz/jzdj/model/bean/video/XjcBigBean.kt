/*
 * Pairs a list of XjcBean items with a code, message and total.
 */
package com.jz.jzdj.model.bean.video

data class XjcBigBean(
    val code: Int,
    val data: List<XjcBean>,
    val message: String,
    val total: Int
)
