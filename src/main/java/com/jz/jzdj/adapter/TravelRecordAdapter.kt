/*
 * Binds one transaction record to each row of a load-more list, showing its description, amount
 * and time. The raw time is turned from a compact digit string into a dashed, readable form.
 */
package com.jz.jzdj.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.common.loadmore.BaseLoadMoreAdapter
import com.jz.jzdj.model.bean.Resp

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TravelRecordAdapter(layoutResId: Int = R.layout.layout_travel_record_item) :
    BaseLoadMoreAdapter<Resp, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: Resp) {
        val txnTime = item.txnTime
        var txnTimeStr:String = ""
        var date: Date? = null
        // Parses txnTime as fourteen digits (year, month, day, hour, minute, second) and reformats
        // it as yyyy-MM-dd HH:mm:ss. If parsing throws, date stays null.
        txnTimeStr = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).let {
            try {
                date = it.parse(txnTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Falls back to the current time when the transaction time can't be parsed
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                date ?: Calendar.getInstance().time
            )
        }
        holder.setText(R.id.amount_note_tv, item.txnDesc)
        holder.setText(R.id.create_time_tv, txnTimeStr)
        holder.setText(R.id.amount_tv, item.txnAmount)
    }
}
