/*
 * Groups non-null lists of Header items and DataList items together.
 */
package com.jz.jzdj.model.bean

data class BrandList(
    val data_list: List<DataList>,
    val header: List<Header>
)
