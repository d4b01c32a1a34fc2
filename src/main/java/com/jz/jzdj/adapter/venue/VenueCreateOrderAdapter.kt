/*
 * Lists the sessions of an order being confirmed, showing the ground name, a date line above a
 * start-end line, and the price with a ¥ prefix. The text comes from strings the bean already
 * holds in formatted form, not from the epoch helpers here.
 */
package com.jz.jzdj.adapter.venue

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueOrderConfirmBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VenueCreateOrderAdapter : BaseQuickAdapter<VenueOrderConfirmBean.VenueOrderSessionBean, BaseViewHolder>(R.layout.item_ditu_searh_venue_home_page) {

    /**
     * Treats the string as epoch milliseconds and returns a dash plus the hour only; non-numeric
     * input throws.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getEndTime(dateStr: String) : String {
        val sdf = SimpleDateFormat("-HH", Locale.CHINA)
        val time = dateStr.toLong()
        val d = Date(time)
        return sdf.format(d)
    }
    /**
     * Formats month-day, a line break, then start hour and minute with a trailing dash; any
     * failure yields "00-00".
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

    override fun convert(holder: BaseViewHolder, item: VenueOrderConfirmBean.VenueOrderSessionBean) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvTime = holder.getView<TextView>(R.id.tv_start_time)
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        tvName.text = item.ground_name
        tvTime.text = "${item.date_format}" + "\n" + "${item.start_time_format}-${item.end_time_format}"
        tvPrice.text = "¥${item.price}"
    }
}
