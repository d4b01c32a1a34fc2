package com.jz.jzdj.ui.adapter.diffUtil

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jz.jzdj.data.response.TheaterBingBean

/** Home sections are the same item when they hold the same tag at the same place. */
class DiffTheaterAllCallback : DiffUtil.ItemCallback<MultiItemEntity>() {
    override fun areItemsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity): Boolean =
        oldItem is TheaterBingBean && newItem is TheaterBingBean &&
            oldItem.tag.id == newItem.tag.id && oldItem.tempId == newItem.tempId

    override fun areContentsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity): Boolean =
        oldItem == newItem
}
