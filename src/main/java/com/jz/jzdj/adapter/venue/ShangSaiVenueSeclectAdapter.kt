/*
 * Lists sport types by type_name for single selection, with the same index-and-redraw pattern as
 * the booking type adapter: setSelect records a position and refreshes all rows.
 */
package com.jz.jzdj.adapter.venue

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.Sport

class ShangSaiVenueSeclectAdapter : BaseQuickAdapter<Sport, BaseViewHolder>(R.layout.venue_shangsai_select_type_item) {

    /**
     * -1 means nothing is selected. getSelect returns null for it and for any index at or past the
     * item count.
     */
    var selectPosition = -1
    fun setSelect(position: Int){
        selectPosition = position
        notifyDataSetChanged()
    }
    fun getSelect():Sport?{
        if (selectPosition<0||getDefItemCount()<= selectPosition){
            return null
        }
        return getItem(selectPosition)
    }

    override fun convert(helper: BaseViewHolder, item: Sport) {
        val nameTv = helper.getView<TextView>(R.id.name_tv)
        nameTv.text = item.type_name
        // Comparing with layoutPosition decides which row gets the selected state and white text.
        if (selectPosition == helper.layoutPosition){
            nameTv.isSelected = true
            nameTv.setTextColor(ContextCompat.getColor(context!!, com.just.agentweb.R.color.white))
        }else{
            nameTv.isSelected = false
            nameTv.setTextColor(ContextCompat.getColor(context!!,R.color.color_666666))
        }
    }
}
