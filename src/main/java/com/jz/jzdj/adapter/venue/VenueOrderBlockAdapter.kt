/*
 * Binds one booked time block of an order: the ground name, date and time joined by a space, and
 * the price prefixed with "¥". VenueOrderSkuAdapter creates one of these per sku, using that sku's
 * block_list. When refund_status is "1", all three texts are drawn struck through.
 */
package com.jz.jzdj.adapter.venue

import android.graphics.Paint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueOrderBean

import com.chad.library.adapter.base.module.LoadMoreModule

class VenueOrderBlockAdapter @JvmOverloads constructor(
    data: MutableList<VenueOrderBean.VenueOrderBlockBean>?,
    layoutResId: Int = R.layout.item_venue_order_block
) : BaseQuickAdapter<VenueOrderBean.VenueOrderBlockBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: VenueOrderBean.VenueOrderBlockBean) {
        val tv_ground_name = holder.getView<TextView>(R.id.tv_name)
        val tv_time = holder.getView<TextView>(R.id.tv_date_time)
        val tv_money = holder.getView<TextView>(R.id.tv_money)
        tv_ground_name.text = item.ground_name
        tv_time.text = item.date + " " + item.time
        tv_money.text = "¥" + item.price

        // Both branches assign the paint flags outright because row views are reused. Without the
        // else branch, a refunded block's strike-through would stay on a later non-refunded block
        // bound to the same view. ANTI_ALIAS_FLAG is set in both cases.
        if (item.refund_status == "1") {
            tv_ground_name.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            tv_time.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            tv_money.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        } else {
            tv_ground_name.paint.flags = Paint.ANTI_ALIAS_FLAG
            tv_time.paint.flags = Paint.ANTI_ALIAS_FLAG
            tv_money.paint.flags = Paint.ANTI_ALIAS_FLAG
        }
    }
}
