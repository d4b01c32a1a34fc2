/*
 * Holds one selectable booking date along with its weekday and formatted forms.
 */
package com.jz.jzdj.model.bean.venue

data class VenueBookingDateBean(
    var date: String = "",
    var week: String = "",
    var date_str: String = "",
    var date_format: String = ""
)
