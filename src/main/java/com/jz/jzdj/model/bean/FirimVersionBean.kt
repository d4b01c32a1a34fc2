/*
 * Holds build and versionShort strings; equality compares both fields.
 */
package com.jz.jzdj.model.bean

data class FirimVersionBean(
    val build: String,
    val versionShort: String
)
