/*
 * Fills one row per AccountIndexListBean in a paged list, writing each field as text.
 */
package com.jz.jzdj.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.common.loadmore.BaseLoadMoreAdapter
import com.jz.jzdj.model.bean.AccountIndexListBean

class InExAdapter(layoutResId: Int) :
    BaseLoadMoreAdapter<AccountIndexListBean, BaseViewHolder>(layoutResId) {
    constructor() : this(R.layout.item_inex)

    override fun convert(holder: BaseViewHolder, item: AccountIndexListBean) {
        holder.setText(R.id.title, item.trade_type+"—"+item.trade_desc)
        holder.setText(R.id.money, item.pay_amount)
        holder.setText(R.id.time, item.create_time)
        holder.setText(R.id.orderid, "订单号: ${item.order_no}")
        holder.setText(R.id.yue,"余额：${item.balance}")
        // For pay_type "1" or "5" the yue view is overwritten, so it shows pay_type_title in place
        // of the balance set just above.
        if (item.pay_type == "1" || item.pay_type == "5"){
            holder.setText(R.id.yue,"支付方式：${item.pay_type_title}")
        }
    }

}
