/*
 * Binds one sku of an order: a title built as sports + "-" + sku_name, and a nested
 * VenueOrderBlockAdapter listing the sku's block_list. It sits between VenueOrderAdapter and
 * VenueOrderBlockAdapter and passes taps upward. A block click calls this adapter's own item
 * click, and a touch ending on the block list performs a click on this row's view.
 */
package com.jz.jzdj.adapter.venue

import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueOrderBean

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule

class VenueOrderSkuAdapter @JvmOverloads constructor(
    data: MutableList<VenueOrderBean.VenueOrderListDetailBean>?,
    layoutResId: Int = R.layout.item_order_sku
) : BaseQuickAdapter<VenueOrderBean.VenueOrderListDetailBean, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: VenueOrderBean.VenueOrderListDetailBean) {
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val rv_block = holder.getView<RecyclerView>(R.id.rv_block)
        tv_title.text = item.sports + "-" + item.sku_name
        // A fresh block adapter is created on each bind, so a reused row never keeps another sku's
        // blocks.
        val adapter = VenueOrderBlockAdapter(item.block_list)
        rv_block.adapter = adapter

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position passed on is the block's index within block_list, not this sku
                // row's position.
                setOnItemClick(holder.itemView, position)
            }

        })

        // A vertical LinearLayoutManager with scrolling off, so drags over the blocks are not
        // consumed by this inner list.
        rv_block.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // Returning false lets the block list still process the touch, and ACTION_UP also clicks
        // this sku row.
        rv_block.setOnTouchListener { _, event ->
            // 当触点抬起时，手动触发父布局的点击事件
            if (event.action == MotionEvent.ACTION_UP) {
                holder.itemView.performClick()
            }
            false
        }

    }
}
