/*
 * Lists coin gain records, with load-more paging from LoadMoreModule. Each row shows the bean's
 * ticket count twice: once with a plus sign as the headline and once in the gain field. It also
 * shows the account, the source title and the created_at text.
 */
package com.jz.jzdj.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.data.response.member.CoinAddDetailBean
import com.chad.library.adapter.base.module.LoadMoreModule

class MineCoinAddRecordAdapter :
    BaseQuickAdapter<CoinAddDetailBean, BaseViewHolder>(R.layout.item_mine_coin_add_record),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, bean: CoinAddDetailBean) {
        val tickets = holder.getView<TextView>(R.id.tv_ticket)
        val accountId = holder.getView<TextView>(R.id.tv_account_id)
        val title = holder.getView<TextView>(R.id.title)
        val createdTime = holder.getView<TextView>(R.id.tv_time)
        val gain = holder.getView<TextView>(R.id.tv_price)
        tickets.text = "+${bean.tickets}看币"
        accountId.text = "账号：${bean.account_id}"
        title.text = "获得途径：${bean.title}"
        // created_at is shown exactly as received, with no date formatting.
        createdTime.text = bean.created_at
        gain.text = "获得：${bean.tickets}"
    }

}
