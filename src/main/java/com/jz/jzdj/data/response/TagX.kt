/*
 * Holds a full tag record, in which the id and both timestamps are kept as strings.
 */
package com.jz.jzdj.data.response

data class TagX(
    val color: String,
    val created_at: String,
    val icon_url: String,
    val id: String,
    val status: Int,
    val style: Int,
    val system: Int,
    val tag_name: String,
    val tag_value: String,
    val updated_at: String
)
