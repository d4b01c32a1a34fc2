/*
 * Shows a vertical list of time blocks, each with its own horizontal row of cells, and collects
 * picked cells from all blocks into one shared list. Each bind builds a fresh cell adapter for its
 * block. A click toggles a cell between available and selected, stamps or clears the block's times
 * on it, updates the shared list and notifies the listener.
 */
package com.jz.jzdj.adapter.venue

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.venue.VenueSessionBean

class BookingVenueTimeAdapter : BaseQuickAdapter<VenueSessionBean.VenueBlockBean, BaseViewHolder>(R.layout.item_booking_venue_list) {

    private var onItemSelectChangeListener:OnItemSelectChangeListener?=null

     /**
      * Holds the selected cells from every block. The listener receives this same list, not a
      * copy.
      */
     var selectList = ArrayList<VenueSessionBean.VenueBlockItemBean>()

    override fun setList(list: Collection<VenueSessionBean.VenueBlockBean>?) {
        // Cleared before new data arrives, so selections from the previous blocks don't carry
        // over.
        selectList.clear()
        super.setList(list)
    }


    fun setOnItemSelectChangeListener(onItemSelectChangeListener:OnItemSelectChangeListener){
        this.onItemSelectChangeListener = onItemSelectChangeListener
    }

    override fun convert(helper: BaseViewHolder, item: VenueSessionBean.VenueBlockBean) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerview)
        // Scrolling is turned off in both directions, so the cells stay fixed inside the outer
        // list.
        recyclerView.layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
       val adapter = BookingVenueTimeItemAdapter(item.list)
        // The type is set before the adapter is attached, so the very first bind already uses it.
        adapter.setType(item.type)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position)
            val status = data.status
            // 1: available -> selected (8); 8: selected -> available (1)
            when (status) {
                // Any other status, such as 0, falls through and the click does nothing.
                1 -> {
                    data.status = 8
                    // The cell takes its block's start and end time so the selection carries its
                    // slot; deselecting blanks them again.
                    data.start_time = item.start_time
                    data.end_time = item.end_time
                    adapter.setData(position,data)
                    selectList.add(data)
                    onItemSelectChangeListener?.onItemSelectChange(selectList)
                }
                8->{
                    data.status = 1
                    data.start_time = ""
                    data.end_time = ""
                    adapter.setData(position,data)
                    selectList.remove(data)
                    onItemSelectChangeListener?.onItemSelectChange(selectList)
                }
            }
        }
    }

    override fun setData(index: Int, data: VenueSessionBean.VenueBlockBean) {
        super.setData(index, data)
    }

    interface OnItemSelectChangeListener{
        fun onItemSelectChange(selectList:List<VenueSessionBean.VenueBlockItemBean>)
    }
}
