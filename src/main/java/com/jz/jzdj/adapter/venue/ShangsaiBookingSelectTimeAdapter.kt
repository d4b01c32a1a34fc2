/*
 * Lists the selected slot beans, each as the selection date above a start-end line, with the field
 * name beside it. These are the fields ShangsaiBookingFieldAdapter stamps onto a bean when it is
 * selected.
 */
package com.jz.jzdj.adapter.venue

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.ShangsaiBlockItemBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShangsaiBookingSelectTimeAdapter : BaseQuickAdapter<ShangsaiBlockItemBean, BaseViewHolder>(R.layout.item_venue_select_homepage) {

    /**
     * Parses the string as epoch milliseconds and formats it as a dash plus hour and minute; a
     * non-numeric string throws NumberFormatException.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getEndTime(dateStr: String) : String {
        val sdf = SimpleDateFormat("-HH:mm", Locale.CHINA)
        val time = dateStr.toLong()
        val d = Date(time)
        return sdf.format(d)
    }
    /**
     * Uses the same parsing as getEndTime, but any failure returns the fixed "00-00" text.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getStartTime(dateStr: String) : String {
        try {
            val sdf = SimpleDateFormat("MM-dd \n HH:mm-", Locale.CHINA)
            val time = dateStr.toLong()
            val d = Date(time)
            val format = sdf.format(d)
            return format
        } catch (e : Throwable) {
            return "00-00"
        }

    }

    override fun convert(holder: BaseViewHolder, item: ShangsaiBlockItemBean) {
        val time = holder.getView<TextView>(R.id.tv_start_time_home)
        val name = holder.getView<TextView>(R.id.tv_venue_name_home)
        time.text = "${item.selectDate} \n ${item.start_time}-${item.end_time}"
        name.text = item.field_name
    }
}
