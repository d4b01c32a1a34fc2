/*
 * Holds one child item of a theater detail: its number, parent id, cover URL and video URL.
 */
package com.jz.jzdj.data.response

data class TheaterDetailItemBean(
    val created_at: String,
    val id: Int,
    val num: Int,
    val parent_id: Int,
    val son_cover_url: String,
    val son_title: String,
    val son_video_url: String,
    val tx_id: String,
    val updated_at: String,
)
