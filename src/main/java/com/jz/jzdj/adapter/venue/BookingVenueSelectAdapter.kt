/*
 * Shows each chosen booking block as a time range plus its ground name. Start and end times arrive
 * as millisecond-epoch strings and are formatted separately, then joined.
 */
package com.jz.jzdj.adapter.venue

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueSessionBean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BookingVenueSelectAdapter :
    BaseQuickAdapter<VenueSessionBean.VenueBlockItemBean, BaseViewHolder>(R.layout.item_booking_select) {
    override fun convert(helper: BaseViewHolder, item: VenueSessionBean.VenueBlockItemBean) {
        val timeTv = helper.getView<TextView>(R.id.time_tv)
        val nameTv = helper.getView<TextView>(R.id.ground_name_tv)
        // The start text carries the month-day, a line break and the start hour; the end text adds
        // the end hour.
        timeTv.setText(getStartTime(item.start_time) + getEndTime(item.end_time))
        nameTv.text = item.ground_name
    }

    private fun getEndTime(dateStr: String): String {
        val sdf = SimpleDateFormat("-HH:mm", Locale.CHINA)
        return sdf.format(Date(dateStr.toLong()))
    }

    private fun getStartTime(dateStr: String): String {
        try {
            val sdf = SimpleDateFormat("MM-dd \n HH:mm-", Locale.CHINA)
            return sdf.format(Date(dateStr.toLong()))
        } catch (e: Throwable) {
        }
        // Returned when the start string isn't numeric: toLong throws and the catch swallows it.
        return "00-00"
    }
}
