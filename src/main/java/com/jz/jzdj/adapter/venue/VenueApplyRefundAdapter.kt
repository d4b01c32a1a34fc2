/*
 * Shows booked date and time rows that can be picked for a refund, keeping each choice in the
 * bean's isSelect flag.
 */
package com.jz.jzdj.adapter.venue

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueOrderDetailBean

class VenueApplyRefundAdapter : BaseQuickAdapter<VenueOrderDetailBean.VenueListBean, BaseViewHolder>(R.layout.item_venue_refund) {

    /**
     * Returns a new list of the flagged rows, so callers can keep it while the flags change.
     */
    fun getSelect() : List<VenueOrderDetailBean.VenueListBean>? {
        return data?.filter { it.isSelect }?.toMutableList()
    }

    fun setAllSelect(isAllSelect: Boolean) {
        data?.forEach {
            it.isSelect = isAllSelect
        }
        notifyDataSetChanged()
    }

    /**
     * Toggles one row; the position must lie inside data or the indexing throws.
     */
    fun setSelect (position: Int) {
        data[position].isSelect = !data[position].isSelect
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: VenueOrderDetailBean.VenueListBean) {
        val dateTv = holder.getView<TextView>(R.id.tv_date)
        dateTv.text = "${item.date} ${item.time}"
        dateTv.isSelected = item.isSelect
    }

}
