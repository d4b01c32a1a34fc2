package com.jz.jzdj.common.loadmore

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
* @ Description: BrvahLoadMore的封装类
*/
abstract class BaseLoadMoreAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor( @LayoutRes
    private val layoutResId: Int, data: MutableList<T>? = null):
    BaseQuickAdapter<T, VH>(layoutResId, data),
    LoadMoreModule{
}
