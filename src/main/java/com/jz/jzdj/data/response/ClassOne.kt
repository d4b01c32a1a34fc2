/*
 * Category record matching Class1 field for field, with the keyword class escaped.
 */
package com.jz.jzdj.data.response

data class ClassOne(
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
