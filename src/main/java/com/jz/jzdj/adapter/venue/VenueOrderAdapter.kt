/*
 * Binds one order card per VenueOrderBean: the venue name, a status label coloured by pay_status,
 * the amount prefixed with "¥", and a nested VenueOrderSkuAdapter list of the order's detail
 * entries. Taps inside the nested list are routed back to this adapter's own item click. This
 * happens through the nested adapter's item listener, and also by performing a click on the card
 * whenever a touch ends. As a result, the whole card acts as one clickable row.
 */
package com.jz.jzdj.adapter.venue

import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueOrderBean

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule

class VenueOrderAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.item_order) :
    BaseQuickAdapter<VenueOrderBean, BaseViewHolder>(layoutResId), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: VenueOrderBean) {
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        val tv_state = holder.getView<TextView>(R.id.tv_state)
        val tv_money = holder.getView<TextView>(R.id.tv_money)
        val rv_ground = holder.getView<RecyclerView>(R.id.rv_ground)
        // A null venue_name shows as empty text.
        tv_name.text = item?.venue_name ?: ""

        // The colour comes only from pay_status: "1" gives c_1252A5, "-1" gives c_C18C60, and any
        // other value, null included, gives c_C4C8CE. The label text comes separately from
        // status_title.
        tv_state.setTextColor(
            ContextCompat.getColor(
                context, when (item?.pay_status) {

                    "1" -> {
                        R.color.c_1252A5
                    }

                    "-1" -> {
                        R.color.c_C18C60
                    }

                    else -> {
                        R.color.c_C4C8CE
                    }
                }
            )
        )

        tv_state.text = item?.status_title
        tv_money.text = "¥" + item?.pay_amount

        // A new nested adapter and layout manager are built on every bind, so the inner list
        // always shows the current item's detail list.
        val groundAdapter = VenueOrderSkuAdapter(item.detail)
        rv_ground.adapter = groundAdapter
        // Vertical scrolling is turned off, so drags over the nested list are not consumed by it.
        rv_ground.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        groundAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // A tap on any nested row is reported as a click on this order card, with the
                // card's position.
                setOnItemClick(holder.itemView, holder.layoutPosition)
            }

        })

        // Returning false leaves the touch to the nested list's normal handling, and ACTION_UP
        // additionally clicks the card.
        rv_ground.setOnTouchListener { _, event ->
            // 当触点抬起时，手动触发父布局的点击事件
            if (event.action == MotionEvent.ACTION_UP) {
                holder.itemView.performClick()
            }
            false
        }
    }

}
