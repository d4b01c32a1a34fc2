/*
 * Binds a sectioned list of HomeChwlBean items whose any field holds a Brand on normal rows and a
 * String image address on header rows. The section adapter sends each item to convert or
 * convertHeader, and init adds the normal row layout to the header layout.
 */
package com.jz.jzdj.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.Brand
import com.jz.jzdj.model.bean.HomeChwlBean
import com.jz.jzdj.util.GlideImageLoader

class HomeChwlAdapter(layoutResId: Int, sectionHeadResId: Int, homechdata: MutableList<HomeChwlBean>) : BaseSectionQuickAdapter<HomeChwlBean, BaseViewHolder>(sectionHeadResId, homechdata) {
    init {
        setNormalLayout(layoutResId)
    }

    override fun convert(holder: BaseViewHolder, item: HomeChwlBean) {
        // The cast throws if a normal row's any is not a Brand.
        val itemData=item.any as Brand
        GlideImageLoader.displayRoundedTopImage(context,itemData.icon,holder.getView<ImageView>(R.id.img),false)
        holder.setText(R.id.name,itemData.title)
        holder.setText(R.id.type,itemData.subtitle)
    }

    override fun convertHeader(helper: BaseViewHolder, item: HomeChwlBean) {
        val itemdata=item.any as String
        if (item.isHeader) {
            GlideImageLoader.displayImage(itemdata,helper.getView<ImageView>(R.id.header),false)
        }

    }
}
