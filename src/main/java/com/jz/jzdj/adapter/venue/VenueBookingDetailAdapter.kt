/*
 * Shows venue detail entries as an image loaded through GlideImageLoader, together with the venue
 * name.
 */
package com.jz.jzdj.adapter.venue

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueBookingDetailItemBen
import com.jz.jzdj.util.GlideImageLoader

/**
 * toMutableList copies the given list, so changes made through the adapter do not reach the
 * caller's list.
 */
class VenueBookingDetailAdapter(data : List<VenueBookingDetailItemBen>?) : BaseQuickAdapter<VenueBookingDetailItemBen, BaseViewHolder>(R.layout.item_venue_booking_detail, data?.toMutableList())  {
    override fun convert(holder: BaseViewHolder, item: VenueBookingDetailItemBen) {
        val iv = holder.getView<ImageView>(R.id.iv_img)
        GlideImageLoader.displayImage(item.venue_image,iv)
        holder.setText(R.id.tv_detail_name, item.venue_name)
    }
}
