/*
 * Displays plain strings, one per row, in a single text view, with no selection or click handling
 * of its own.
 */
package com.jz.jzdj.adapter.venue

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R

class BookingVenueTimeLeftAdapter : BaseQuickAdapter<String , BaseViewHolder>(R.layout.item_booking_venue_left) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val textview = helper.getView<TextView>(R.id.textview)
        textview.text = item
    }
}
