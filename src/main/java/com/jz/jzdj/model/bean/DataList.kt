/*
 * Groups a list of Brand items with parent_id, title and image fields.
 */
package com.jz.jzdj.model.bean

data class DataList(
    val brand_list: List<Brand>,
    val parent_id: Int,
    val title: String,
    val image: String
)
