/*
 * Holds one child video record linked to its parent by parent_id, with its categories, title,
 * cover, video URL and duration.
 */
package com.jz.jzdj.data.response

data class Theater(
    val class_one: ClassOne,
    val class_two: List<ClassTwo>,
    val created_at: String,
    val id: String,
    val num: String,
    val parent_id: String,
    val performer: String,
    val son_cover_url: String,
    val son_title: String,
    val son_video_url: String,
    val theaters: List<String>,
    val tx_id: String,
    val unlock_num: Int,
    val updated_at: String,
    val video_time: String
)
