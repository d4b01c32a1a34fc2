/*
 * Generic list reply of items with total, code and message, all nullable.
 */
package com.jz.jzdj.model.bean

data class BaseListBeans<T>(
    val data: List<T>?,
    val total: Int?,
    val code: String?,
    val message: String?
)
