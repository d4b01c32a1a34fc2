/*
 * Binds a sectioned grid of Interest items, with normal rows showing icon, name and desc. No list
 * is passed to the superclass, so it starts empty until data is set.
 */
package com.jz.jzdj.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.Interest
import com.jz.jzdj.util.GlideImageLoader

class MsInterestGridAdpter(layoutResId: Int, sectionHeadResId: Int)
    : BaseSectionQuickAdapter<Interest, BaseViewHolder>(sectionHeadResId) {
  init {
    setNormalLayout(layoutResId)
  }

  override fun convert(holder: BaseViewHolder, item: Interest) {
    GlideImageLoader.displayImage(item.icon,holder.getView<ImageView>(R.id.icon))
    holder.setText(R.id.name,item.name)
    holder.setText(R.id.price,item.desc)
  }

  /**
   * Header rows reuse desc as the section title, set only when isHeader is true.
   */
  override fun convertHeader(helper: BaseViewHolder, item: Interest) {
    if (item.isHeader) {
      helper.setText(R.id.title,item.desc)
    }
  }
}
