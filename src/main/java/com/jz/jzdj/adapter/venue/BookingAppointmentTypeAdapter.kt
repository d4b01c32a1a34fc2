/*
 * Shows booking types as name labels with at most one selected. It uses the same index-and-redraw
 * selection as the date adapter, but starts with nothing selected.
 */
package com.jz.jzdj.adapter.venue

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueBookingTypeBean

class BookingAppointmentTypeAdapter : BaseQuickAdapter<VenueBookingTypeBean, BaseViewHolder>(R.layout.venue_appointment_select_type_item) {

    /**
     * -1 means no selection, so getSelect returns null until setSelect is given a valid index.
     */
    var selectPosition = -1
    fun setSelect(position: Int){
        selectPosition = position
        notifyDataSetChanged()
    }
    fun getSelect():VenueBookingTypeBean?{
        if (selectPosition<0||getDefItemCount()<= selectPosition){
            return null
        }
        return getItem(selectPosition)
    }

    override fun convert(helper: BaseViewHolder, item: VenueBookingTypeBean) {
        val nameTv = helper.getView<TextView>(R.id.name_tv)
        nameTv.text = item.name
        // The selected row gets the selected state and white text. Every other row clears both,
        // which also resets recycled views.
        if (selectPosition == helper.layoutPosition){
            nameTv.isSelected = true
            nameTv.setTextColor(ContextCompat.getColor(context!!, com.just.agentweb.R.color.white))
        }else{
            nameTv.isSelected = false
            nameTv.setTextColor(ContextCompat.getColor(context!!,R.color.color_666666))
        }
    }
}
