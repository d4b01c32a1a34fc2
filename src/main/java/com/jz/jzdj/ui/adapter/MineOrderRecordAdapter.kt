/*
 * Lists purchase orders with load-more paging. Each row shows the goods tag, a status label, the
 * account, the goods name, the time and the price.
 */
package com.jz.jzdj.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.data.response.member.OrderDetailBean
import com.chad.library.adapter.base.module.LoadMoreModule

class MineOrderRecordAdapter :
    BaseQuickAdapter<OrderDetailBean, BaseViewHolder>(R.layout.item_mine_order_record), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, bean: OrderDetailBean) {
        val status = holder.getView<TextView>(R.id.tv_order_tag)
        val statusString = holder.getView<TextView>(R.id.tv_status_string)
        val accountId = holder.getView<TextView>(R.id.tv_account_id)
        val title = holder.getView<TextView>(R.id.tv_title)
        val createdTime = holder.getView<TextView>(R.id.tv_time)
        val price = holder.getView<TextView>(R.id.tv_price)

        // goods may be null. In that case the tag is cleared, and the name and price templates
        // below print the word null.
        status.text = bean.goods?.goods_tag
        // Maps the status code to a label. A null status clears the text, and any unrecognised
        // code falls back to the same label as PAYING.
        statusString.text = when(bean.status){
            null->null
            "WAIT_BUYER_PAY"->"交易创建"
            "PAYING"->"待支付"
            "TRADE_SUCCESS"->"成功"
            "TRADE_FINISHED"->"交易结束"
            else->"待支付"
        }
        accountId.text = "账号：${bean.account_id}"
        title.text = "购买物品：${bean.goods?.name}"
        createdTime.text = "时间：${bean.created_at}"
        price.text = "金额：${bean.goods?.shop_price}元"

    }
}
