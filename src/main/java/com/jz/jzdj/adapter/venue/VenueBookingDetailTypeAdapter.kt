/*
 * Shows only a sport icon for each type, chosen by the type's name.
 */
package com.jz.jzdj.adapter.venue

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueBookingTypeBean

class VenueBookingDetailTypeAdapter : BaseQuickAdapter<VenueBookingTypeBean, BaseViewHolder>(R.layout.item_venue_booking_detail_type) {
    /**
     * Each of the four listed names maps to its own mipmap icon; an unknown name falls back to
     * icon_tenis, the same icon as the second entry.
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
        iv.setImageResource(getResId(item.name))
    }
}
