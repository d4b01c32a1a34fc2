/*
 * Holds a time range and its slot items, plus mutable type and date labels.
 */
package com.jz.jzdj.model.bean.venue

data class Block(
    val end_time: String = "",
    val list: MutableList<ShangsaiBlockItemBean> = ArrayList(),
    val start_time: String = "",
    var type: Int = 0,
    var selectDate: String = "",
)
