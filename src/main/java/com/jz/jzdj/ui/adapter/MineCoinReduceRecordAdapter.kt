/*
 * Lists coin spending records with load-more paging. It follows the gain list, but puts a minus
 * sign before the ticket count and labels the title as the purchased item.
 */
package com.jz.jzdj.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.data.response.member.CoinDetailBean
import com.jz.jzdj.data.response.UserBean
import com.chad.library.adapter.base.module.LoadMoreModule
import storage.KvStore

class MineCoinReduceRecordAdapter :
    BaseQuickAdapter<CoinDetailBean, BaseViewHolder>(R.layout.item_mine_coin_reduce_record),
    LoadMoreModule {
    init {
        // Reads the cached user; the result is not used
        KvStore.tokenStore?.decodeParcelable("user_token", UserBean::class.java)
    }


    override fun convert(holder: BaseViewHolder, bean: CoinDetailBean) {
        val tickets = holder.getView<TextView>(R.id.tv_ticket)
        val accountId = holder.getView<TextView>(R.id.tv_account_id)
        val title = holder.getView<TextView>(R.id.title)
        val createdTime = holder.getView<TextView>(R.id.tv_time)
        val gain = holder.getView<TextView>(R.id.tv_price)
        // The sign comes from this template, not from the data, and tickets is shown as stored.
        tickets.text = "-${bean.tickets}看币"
        accountId.text = "账号：${bean.account_id}"
        title.text = "购买物品：${bean.title}"
        createdTime.text = bean.created_at
        // Unlike the headline, this field shows the count without a sign.
        gain.text = "消费：${bean.tickets}"
    }
}
