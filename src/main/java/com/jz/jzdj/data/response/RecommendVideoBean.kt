/*
 * Holds one recommended video entry, where video_url, num and isCollect are var fields that can be
 * changed after construction.
 */
package com.jz.jzdj.data.response

data class RecommendVideoBean(
    val parent_id: Int,
    val title: String,
    var video_url: String,
    val theater_parent_total: Int,
    var num: Int,
    val is_over: Int,
    val cover_url: String?,
    val material_id: String? = "",
    var isCollect: Boolean? = false,
)
