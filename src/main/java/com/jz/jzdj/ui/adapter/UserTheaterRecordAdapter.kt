/*
 * Binds watch-history rows from UserTheaterRecordBean, showing the cover, the title, the episode
 * last watched, and the episode total followed by a completion label.
 */
package com.jz.jzdj.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.data.response.UserTheaterRecordBean
import util.ImageLoader

class UserTheaterRecordAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_find_simple_view, null) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val data = item as UserTheaterRecordBean
        val imgCover = holder.getView<ImageView>(R.id.img_cover)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvCurrent = holder.getView<TextView>(R.id.tv_current)
        val tvNum = holder.getView<TextView>(R.id.tv_num)
        ImageLoader.loadImage(data.cover_url, imgCover)
        tvTitle.text = data.title
        tvCurrent.text = "观看到第${data.currentPlayVideo}集"
        // An is_over value of 2 gives the finished label; any other value, including 0 or 1, gives
        // the still-updating label.
        tvNum.text = "${data.total}集  ${ if (data.is_over == 2) "全" else "更新中"}"
    }

}
