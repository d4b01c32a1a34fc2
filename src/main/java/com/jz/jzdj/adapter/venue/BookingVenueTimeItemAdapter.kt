/*
 * Renders one block's row of booking cells. Each cell is styled first by its status, then by the
 * row type set through setType. Type 1 rows act as labels showing the ground name; other rows show
 * the price, or a sold-out label for status 0.
 */
package com.jz.jzdj.adapter.venue

import android.util.TypedValue.COMPLEX_UNIT_SP
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueSessionBean

class BookingVenueTimeItemAdapter(data: MutableList<VenueSessionBean.VenueBlockItemBean>?) :
    BaseQuickAdapter<VenueSessionBean.VenueBlockItemBean, BaseViewHolder>(R.layout.content_booking_time_item, data) {
    /**
     * 0 by default. It must be set before binding, because convert reads it for every cell.
     */
    var itemType = 0
    fun setType(type: Int) {
        itemType = type
    }

    override fun convert(helper: BaseViewHolder, item: VenueSessionBean.VenueBlockItemBean) {
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        val status = item.status
        // 0: sold out, 1: available, 8: selected
        when (status) {
            0 -> {
                tvContent.setBackgroundResource(R.drawable.booking_no_buy)
                tvContent.setTextColor(ContextCompat.getColor(this.context!!, R.color.color_DDDDDD))
                // Sold-out cells use 14sp text, smaller than the 16sp used for available or
                // selected cells.
                tvContent.setTextSize(COMPLEX_UNIT_SP, 14f)
            }
            1 -> {
                tvContent.setBackgroundResource(R.drawable.booking_use_buy)
                tvContent.setTextColor(ContextCompat.getColor(this.context!!, com.just.agentweb.R.color.white))
                tvContent.setTextSize(COMPLEX_UNIT_SP, 16f)
            }
            8 -> {
                tvContent.setBackgroundResource(R.drawable.booking_active_buy)
                tvContent.setTextColor(ContextCompat.getColor(this.context!!, com.just.agentweb.R.color.white))
                tvContent.setTextSize(COMPLEX_UNIT_SP, 16f)
            }
            else -> {
            }
        }
        // Type 1 overrides the status styling with gray text, no background and bold, so the cell
        // reads as a name label.
        if (itemType == 1) {
            tvContent.text = item.ground_name
            tvContent.setTextColor(ContextCompat.getColor(this.context!!, R.color.color_666666))
            tvContent.setBackgroundResource(0)
            val paint1 = tvContent.paint
            paint1.isFakeBoldText = true
        } else {
            tvContent.text = item.price
            if (item.status == 0) {
                // Status 0 replaces the price with the sold-out text.
                tvContent.text = "售罄"
            }
            val paint = tvContent.paint
            // Reset explicitly, because a recycled view may still be bold from an earlier type 1
            // bind.
            paint.isFakeBoldText = false
        }
    }

    override fun setData(index: Int, data: VenueSessionBean.VenueBlockItemBean) {
        super.setData(index, data)
    }
}
