/*
 * Binds one ground and time slot on the order detail screen: the ground name, date and time on two
 * lines, and the paid amount. The tv_code view is a child click target and is only visible when
 * the slot has a qcode_url.
 */
package com.jz.jzdj.adapter.venue

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueOrderDetailBean

/**
 * 订单详情中的场地时间
 */
class VenueOrderDetailAdapter : BaseQuickAdapter<VenueOrderDetailBean.VenueListBean, BaseViewHolder>(R.layout.item_order_detail) {
    init {
        // Taps on tv_code go to the adapter's child click listener instead of the item click.
        addChildClickViewIds(R.id.tv_code)
    }
    override fun convert(holder: BaseViewHolder, item: VenueOrderDetailBean.VenueListBean) {
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        val tv_time = holder.getView<TextView>(R.id.tv_time)
        val tv_money = holder.getView<TextView>(R.id.tv_money)
        val tv_code = holder.getView<TextView>(R.id.tv_code)
       tv_name.text = item?.ground_name ?: ""
       tv_time.text = item?.date + "\n" + item?.time
       tv_money.text = "¥" + item?.pay_amount


        // A null qcode_info or a null qcode_url both fall back to empty, which hides tv_code
        // below.
        var qcode = item.qcode_info?.qcode_url ?: ""

        if (qcode.isNullOrEmpty()) {
            // INVISIBLE keeps the view's space, so rows with and without a code keep the same
            // layout.
            tv_code.visibility = View.INVISIBLE
        } else {
            tv_code.visibility = View.VISIBLE
        }

    }
}
