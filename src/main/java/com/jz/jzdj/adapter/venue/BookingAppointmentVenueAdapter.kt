/*
 * Lists venues by venue_name for single selection, reusing the type adapter's item layout.
 * setSelect stores the index and redraws every row, and convert styles the row whose layout
 * position equals it.
 */
package com.jz.jzdj.adapter.venue

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueBookingDetailItemBen

class BookingAppointmentVenueAdapter : BaseQuickAdapter<VenueBookingDetailItemBen, BaseViewHolder>(R.layout.venue_appointment_select_type_item) {

    /**
     * The initial -1 leaves every row unselected and makes getSelect return null.
     */
    var selectPosition = -1
    fun setSelect(position: Int){
        selectPosition = position
        notifyDataSetChanged()
    }
    fun getSelect():VenueBookingDetailItemBen?{
        // A negative index, or one not below getDefItemCount, yields null instead of an
        // out-of-range lookup.
        if (selectPosition<0||getDefItemCount()<= selectPosition){
            return null
        }
        return getItem(selectPosition)
    }

    override fun convert(helper: BaseViewHolder, item: VenueBookingDetailItemBen) {
        val nameTv = helper.getView<TextView>(R.id.name_tv)
        nameTv.text = item.venue_name
        if (selectPosition == helper.layoutPosition){
            nameTv.isSelected = true
            nameTv.setTextColor(ContextCompat.getColor(context!!, com.just.agentweb.R.color.white))
        }else{
            nameTv.isSelected = false
            nameTv.setTextColor(ContextCompat.getColor(context!!,R.color.color_666666))
        }
    }
}
