/*
 * Binds each VideoIndexBean to one row of adapter_video_index_item. The two images load through
 * GlideImageLoader, and fixed Chinese labels are added around the text fields.
 */
package com.jz.jzdj.ui.video

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.video.VideoIndexBean
import com.jz.jzdj.util.GlideImageLoader

class VideoIndexAdapter :
    BaseQuickAdapter<VideoIndexBean, BaseViewHolder>(R.layout.adapter_video_index_item) {

    /**
     * Runs for every row that is bound or recycled, so it resets all eight views each time.
     */
    override fun convert(holder: BaseViewHolder, item: VideoIndexBean) {
        GlideImageLoader.displayImage(item.bg_cover, holder.getView<AppCompatImageView>(R.id.img_bg))
        GlideImageLoader.displayImage(item.cover_url, holder.getView<AppCompatImageView>(R.id.img_logo))
        // The title fills both the intro heading, with a suffix, and the label. Text joins with +,
        // so a null field would print the word null.
        holder.setText(R.id.tv_title, item.title + "的剧集简介")
        holder.setText(R.id.tv_content, item.desc)
        holder.setText(R.id.tv_director, "导演：" + item.director)
        holder.setText(R.id.tv_performer, "主演：" + item.performer)
        holder.setText(R.id.tv_label_title, item.title)
        // For example, num 12 is shown as "更新至12集".
        holder.setText(R.id.tv_label_episodes, "更新至" + item.num + "集")
    }
}
