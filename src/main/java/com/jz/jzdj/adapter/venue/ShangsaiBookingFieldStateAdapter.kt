/*
 * Styles one slot cell from its status and from the row type set by the parent adapter. Statuses
 * "1", "8" and "0" each pick a background, a text colour and a size. A row type of 1 then
 * overrides this to show the field name in dark bold text with no background. Other types show the
 * price, or a fixed literal label when the status is "0".
 */
package com.jz.jzdj.adapter.venue

import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.ShangsaiBlockItemBean

class ShangsaiBookingFieldStateAdapter(data: MutableList<ShangsaiBlockItemBean>) :
    BaseQuickAdapter<ShangsaiBlockItemBean, BaseViewHolder>(R.layout.item_venue_shangsai_state, data) {

    /**
     * Copied from the parent Block's type; only the value 1 is handled differently.
     */
    var itemType = 0

    fun setType(type: Int) {
        this.itemType = type
    }

    override fun convert(holder: BaseViewHolder, item: ShangsaiBlockItemBean) {
        val tv = holder.getView<TextView>(R.id.tv_venue)
        when (item.status) {
            "1" -> {
                tv.setBackgroundResource(R.drawable.bg_venue_shangsai_can_search)
                tv.setTextColor(ContextCompat.getColor(context, R.color.white))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            }

            "8" -> {
                tv.setBackgroundResource(R.drawable.bg_venue_shangsai_search)
                tv.setTextColor(ContextCompat.getColor(context, R.color.white))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }

            "0" -> {

                tv.setBackgroundResource(R.drawable.bg_venue_shangsai_finish_search)
                tv.setTextColor(ContextCompat.getColor(context,R.color.color_999999))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            }
        }
        if (itemType == 1) {
            tv.text = item.field_name
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            tv.setBackgroundResource(0);
            // Fake bold is set in both branches because recycled cells reuse the same TextView and
            // paint, so a bold flag left from an earlier item would otherwise carry over.
            val tp = tv.paint;
            tp.isFakeBoldText = true
        } else {
            tv.text = item.price
            if (item.status == "0") {
                tv.text = "售罄"
            }
            val tp = tv.paint;
            tp.isFakeBoldText = false
        }
    }
    override fun setData(index: Int, data: ShangsaiBlockItemBean) {
        super.setData(index, data)
    }
}
