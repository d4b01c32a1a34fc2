/*
 * Shows a plain list of image address strings, one row each, handing every string to
 * GlideImageLoader for the img view.
 */
package com.jz.jzdj.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.util.GlideImageLoader

class MembershipMyImageAdapter(layoutResId: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    constructor() : this(R.layout.item_membership_my_image)

    override fun convert(holder: BaseViewHolder, item: String) {
        GlideImageLoader.displayImage(item,holder.getView<ImageView>(R.id.img))
    }

}
