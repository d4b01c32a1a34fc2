/*
 * Describes one interest entry for a sectioned list; every field defaults to empty or zero except
 * isHeader, which each caller must set.
 */
package com.jz.jzdj.model.bean

import com.chad.library.adapter.base.entity.SectionEntity

data class Interest(
    val desc: String = "",
    val icon: String = "",
    val id: Int = 0,
    val name: String = "",
    val interest_id: String = "",
    val sort: Int = 0,
    override val isHeader: Boolean
) : SectionEntity
