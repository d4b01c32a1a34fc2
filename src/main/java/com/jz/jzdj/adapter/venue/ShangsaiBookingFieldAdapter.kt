/*
 * Renders each Block as a row with its own horizontal list of slot cells, and keeps one selection
 * of slot beans shared by all rows. Clicking a cell with status "1" sets it to "8", copies the
 * row's start, end and date onto it, and adds it to selectList. Clicking an "8" cell undoes this.
 * Each toggle hands the selection to the listener, and replacing the whole list empties it.
 */
package com.jz.jzdj.adapter.venue

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.Block
import com.jz.jzdj.model.bean.venue.ShangsaiBlockItemBean

class ShangsaiBookingFieldAdapter : BaseQuickAdapter<Block, BaseViewHolder>(R.layout.item_venue_shangsai) {

    /**
     * Shared by every row; the listener is handed this same list object, not a copy.
     */
    var selectList = arrayListOf<ShangsaiBlockItemBean>()
    interface OnItemSelectChangeListener {
        fun onItemSelectChange(list: List<ShangsaiBlockItemBean>)
    }

    private var onItemSelectChangeListener: OnItemSelectChangeListener? = null

    fun setOnItemSelectChangeListener(onItemSelectChangeListener: OnItemSelectChangeListener) {
        this.onItemSelectChangeListener = onItemSelectChangeListener
    }

    override fun convert(holder: BaseViewHolder, item: Block) {
        val view = holder.getView<RecyclerView>(R.id.rv_time)
        // Both directions are disabled so the slot row never scrolls inside its parent item.
        view.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false;
            }
        }
        // A new child adapter over the Block's own list is built on every bind, and it is given
        // its type before being attached so cells draw in the row's style.
        val adapter = ShangsaiBookingFieldStateAdapter(item.list)
        adapter.setType(item.type)
        view.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            // A null status ignores the click, and statuses other than "1" and "8" change nothing.
            when (bean.status ?: return@setOnItemClickListener) {
                "1" -> {
                    bean.status = "8"
                    bean.start_time = item.start_time
                    bean.end_time = item.end_time
                    bean.selectDate = item.selectDate
                    adapter.setData(position, bean)
                    selectList.add(bean)
                    onItemSelectChangeListener?.onItemSelectChange(selectList)
                }
                "8" -> {
                    bean.status = "1"
                    bean.start_time = ""
                    bean.end_time = ""
                    bean.selectDate = item.selectDate
                    adapter.setData(position, bean)
                    selectList.remove(bean)
                    onItemSelectChangeListener?.onItemSelectChange(selectList)
                }
            }
        }
    }
    override fun setData(index: Int, data: Block) {
        super.setData(index, data)
    }

    override fun setList(list: Collection<Block>?) {
        selectList.clear()
        super.setList(list)
    }



}
