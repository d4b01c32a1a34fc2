/*
 * Shows theater records in three-column cells with a cover, a title, a progress line and a
 * finished state. The public type field switches the row mode: 0 shows the episode reached, and
 * any other value hides that line.
 */
package com.jz.jzdj.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.data.response.UserTheaterRecordBean
import util.ImageLoader
import tracker.ViewTypeTracker

class TheaterHistoryAdapter :
    BaseQuickAdapter<UserTheaterRecordBean, BaseViewHolder>(R.layout.item_collect_or_history) {
    var type  = 0


    override fun convert(holder: BaseViewHolder, bean: UserTheaterRecordBean) {
        ViewTypeTracker.track(holder.itemViewType, "TheaterAdapter")
        val cover = holder.getView<ImageView>(R.id.img_cover)
        val title = holder.getView<TextView>(R.id.tv_title)
        val currentPlayVideo = holder.getView<TextView>(R.id.tv_current_play_video)
        val status = holder.getView<TextView>(R.id.tv_status)
        title.text = bean.title
        ImageLoader.loadImage(bean.cover_url,cover)
        title.text = bean.title
        if(type==0){
            currentPlayVideo.visibility = View.VISIBLE
            currentPlayVideo.text = "观看到第"+bean.currentPlayVideo + "集"
        }else{
            // INVISIBLE keeps the line's height, so cells line up in both modes.
            currentPlayVideo.visibility = View.INVISIBLE
        }
        // Only an is_over of 2 counts as finished; every other value, including 0 and 1, shows the
        // updating label.
        status.text = if(bean.is_over==2){
            "已完结"
        }else{
            "更新中"
        }
        val lp: ViewGroup.LayoutParams = holder.itemView.layoutParams
        // Recomputed on each bind: on a 1080px screen at density 3, (1080 - 72) / 3 gives 336px.
        lp.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f))/3
        holder.itemView.layoutParams = lp
    }
}
