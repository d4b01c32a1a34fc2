/*
 * Pairs a list of VideoIndexBean entries with a code, message and total.
 */
package com.jz.jzdj.model.bean.video

data class VideoIndexBigBean(
    val code: Int,
    val data: List<VideoIndexBean>,
    val message: String,
    val total: Int
)
