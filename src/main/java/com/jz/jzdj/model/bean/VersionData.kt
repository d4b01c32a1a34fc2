/*
 * Holds a build version and a build version number, both as strings.
 */
package com.jz.jzdj.model.bean

data class VersionData(
    val buildVersion: String,
    val buildVersionNo: String
)
