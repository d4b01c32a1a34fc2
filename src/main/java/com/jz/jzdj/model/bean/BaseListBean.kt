package com.jz.jzdj.model.bean

// 公共数据源
data class BaseListBean<T>(
    val list: List<T>?,
    val page_index: Int?,
    val page_size: Int?,
    val total: Int?,
)
