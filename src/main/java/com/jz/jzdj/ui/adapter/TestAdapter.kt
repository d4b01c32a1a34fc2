/*
 * Shows each item's toString() in tv_name of item_td_view, so any object type can be listed, and
 * supplies a BaseLoadMoreModule for load-more paging.
 */
package com.jz.jzdj.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.jzdj.R
import com.chad.library.adapter.base.module.BaseLoadMoreModule as LoadMoreHelper
import com.chad.library.adapter.base.module.LoadMoreModule

class TestAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_td_view, null), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Any) {
        holder.setText(R.id.tv_name, item.toString())
    }

    /**
     * The return type is an alias for the same module type that HomeTabAdapter returns.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): LoadMoreHelper {
        return LoadMoreHelper(baseQuickAdapter)
    }
}
