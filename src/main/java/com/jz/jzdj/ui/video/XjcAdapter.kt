/*
 * Binds each XjcBean to a row of adapter_xiaojuchang_item. It reuses the view ids tv_content and
 * tv_director to hold the author and the read count.
 */
package com.jz.jzdj.ui.video

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.video.XjcBean
import com.jz.jzdj.util.GlideImageLoader

class XjcAdapter : BaseQuickAdapter<XjcBean, BaseViewHolder>(R.layout.adapter_xiaojuchang_item) {

    override fun convert(holder: BaseViewHolder, item: XjcBean) {
        GlideImageLoader.displayImage(item.coverImg, holder.getView<AppCompatImageView>(R.id.img_logo))
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.author)
        // readNum is turned into a string first, because an Int passed to setText is read as a
        // string resource id.
        holder.setText(R.id.tv_director, item.readNum.toString())
    }
}
