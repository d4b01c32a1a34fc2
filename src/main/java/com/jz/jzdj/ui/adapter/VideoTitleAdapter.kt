/*
 * Shows string titles in a row and marks the one at selectedPosition with a visible underline and
 * white_ff text. The other titles keep the line's space by setting it INVISIBLE and use white_70
 * text.
 */
package com.jz.jzdj.ui.adapter

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R

/**
 * 标题Adapter
 */
class VideoTitleAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_simple_ep_title_view, null) {

    /**
     * Starts at 0, so the first title is highlighted; a change shows only on rows that are
     * re-bound.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: Any) {
        val data = item as String
        val viewLine = holder.getView<View>(R.id.viewLine)
        val titleView = holder.getView<TextView>(R.id.tv_tt)
        titleView.text = data
        if (holder.layoutPosition == selectedPosition) {
            viewLine.visibility = View.VISIBLE
            titleView.setTextColor(ColorUtils.getColor(R.color.white_ff))
        } else {
            viewLine.visibility = View.INVISIBLE
            titleView.setTextColor(ColorUtils.getColor(R.color.white_70))
        }

    }

}
