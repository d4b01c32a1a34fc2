/*
 * Binds each String item as an image source, loaded through GlideImageLoader into the row's
 * iv_image view.
 */
package com.jz.jzdj.ui.video

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.util.GlideImageLoader

class BzAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_video_bz_item) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val findViewById: AppCompatImageView = holder.getView(R.id.iv_image)
        GlideImageLoader.displayImage(item, findViewById)
    }
}
