/*
 * Shows phone numbers as a single-choice list; checkPosition is the selected index, and convert
 * shows the check mark only on that layout position.
 */
package com.jz.jzdj.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.SandLifePhoneBean

class SandLifePhoneAdapter : BaseQuickAdapter<SandLifePhoneBean, BaseViewHolder>(R.layout.item_sandlife_phone) {
    var checkPosition = 0

    /**
     * Returns an empty string when checkPosition is past the end, e.g. position 3 with 3 items.
     */
    val checkItem: String
        get() = if (data.size <= checkPosition) "" else data[checkPosition].phone

    fun setCheckItem(position: Int) {
        checkPosition = position
        // Rebinds all rows because both the old and the new row must change.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: SandLifePhoneBean) {
        holder.setText(R.id.tv, item.phone)
        val checkImg = holder.getView<ImageView>(R.id.checkImg)
        if (holder.layoutPosition == checkPosition) {
            checkImg.visibility = View.VISIBLE
        } else {
            checkImg.visibility = View.GONE
        }
    }

}
