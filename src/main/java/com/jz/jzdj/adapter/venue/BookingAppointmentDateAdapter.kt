/*
 * Shows a row of booking dates, each with day and weekday text, and tracks one selected index.
 * setSelect stores the index and redraws every row, so both the old and new rows restyle.
 * getSelect maps the index back to its bean.
 */
package com.jz.jzdj.adapter.venue

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueBookingDateBean

class BookingAppointmentDateAdapter : BaseQuickAdapter<VenueBookingDateBean, BaseViewHolder>(R.layout.venue_appointment_select_date_item) {

    /**
     * Starts at 0, so the first date is highlighted before setSelect is ever called.
     */
    var selectPosition = 0
    fun setSelect(position:Int){
        selectPosition = position
        notifyDataSetChanged()
    }
    fun getSelect():VenueBookingDateBean?{
        // Returns null for a negative index or one at or past the item count, e.g. index 3 with 3
        // items.
        if (selectPosition<0||getDefItemCount()<= selectPosition){
            return null
        }
        return getItem(selectPosition)
    }

    override fun convert(helper: BaseViewHolder, item: VenueBookingDateBean) {
        val dayTv = helper.getView<TextView>(R.id.day_tv)
        dayTv.text = item.date_format
        val weekTv = helper.getView<TextView>(R.id.week_tv)
        weekTv.text = item.week
        val lineView = helper.getView<View>(R.id.line_view)
        if (selectPosition == helper.layoutPosition){
            dayTv.setTextColor(ContextCompat.getColor(context!!,R.color.color_EE553A))
            weekTv.setTextColor(ContextCompat.getColor(context!!,R.color.color_EE553A))
            lineView.visibility = View.VISIBLE
        }else{
            dayTv.setTextColor(ContextCompat.getColor(context!!,R.color.color_333333))
            weekTv.setTextColor(ContextCompat.getColor(context!!,R.color.color_333333))
            lineView.visibility = View.INVISIBLE
        }
    }
}
