/*
 * Category record shaped like ClassOne, with ids, sort and size kept as strings.
 */
package com.jz.jzdj.data.response

data class ClassTwo(
    val `class`: Int,
    val class_name: String,
    val color: String,
    val created_at: String,
    val id: String,
    val size: String,
    val sort: String,
    val status: Int,
    val updated_at: String
)
