/*
 * Holds one bookable time slot for a field: its identity, price, status, date and time range.
 */
package com.jz.jzdj.model.bean.venue

data class ShangsaiBlockItemBean(
    val field_id: Int = 0,
    val field_name: String= "",
    val price: String= "",
    var status: String? = "0",
    var selectDate: String = "",
    var start_time: String = "",
    var end_time: String = "",
)
