/*
 * Shows each sport type as its name beside a matching icon; the icon lookup repeats the one in
 * VenueBookingDetailTypeAdapter.
 */
package com.jz.jzdj.adapter.venue

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueBookingTypeBean

/**
 * A replacement layout passed in must contain both iv_type and tv_venue_my_order_type_name, since
 * convert looks up each one.
 */
class VenueBookingTypeAdapter(list : MutableList<VenueBookingTypeBean>, layoutResId : Int = R.layout.item_venue_my_order_type) : BaseQuickAdapter<VenueBookingTypeBean, BaseViewHolder>(layoutResId, list) {
    /**
     * Names other than the four listed fall back to icon_tenis.
     */
    fun getResId(name: String): Int {
        return when (name) {
            "篮球" -> R.mipmap.icon_basketball
            "网球" -> R.mipmap.icon_tenis
            "乒乓球" -> R.mipmap.icon_badminton_table_tennis
            "羽毛球" -> R.mipmap.icon_badminton_feathers
            else -> R.mipmap.icon_tenis
        }
    }

    override fun convert(holder: BaseViewHolder, item : VenueBookingTypeBean) {
        val iv = holder.getView<ImageView>(R.id.iv_type)
        val tv = holder.getView<TextView>(R.id.tv_venue_my_order_type_name)
        tv.text = item.name
        iv.setImageResource(getResId(item.name))
    }
}
