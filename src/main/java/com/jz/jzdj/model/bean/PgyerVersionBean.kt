/*
 * Carries a result code, a message and VersionData, which may be null.
 */
package com.jz.jzdj.model.bean

data class PgyerVersionBean(
    val code: Int,
    val message: String,
    val data: VersionData?
)
