/*
 * Holds one video entry's fields as immutable values, and VideoIndexBigBean carries a list of
 * these.
 */
package com.jz.jzdj.model.bean.video

data class VideoIndexBean(
    val bg_cover: String,
    val cover_url: String,
    val created_at: String,
    val desc: String,
    val director: String,
    val id: Int,
    val num: Int,
    val performer: String,
    val sort: Int,
    val theater_id: Int,
    val title: String,
    val updated_at: String
)
