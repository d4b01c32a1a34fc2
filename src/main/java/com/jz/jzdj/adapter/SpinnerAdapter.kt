/*
 * Binds a list of strings to a text row, with item_spinner as the default layout and the list
 * given up front.
 */
package com.jz.jzdj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R

class SpinnerAdapter(layoutResId: Int = R.layout.item_spinner,list:ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId,list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.item_spinner,item)
    }

}
