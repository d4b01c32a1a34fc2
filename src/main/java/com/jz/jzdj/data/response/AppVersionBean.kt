/*
 * Holds one app version record: its text fields, a download string, a force flag and a token.
 */
package com.jz.jzdj.data.response

data class AppVersionBean(
    val created_at: String,
    val desc: String,
    val download: String,
    val force: Boolean,
    val id: Int,
    val title: String,
    val updated_at: String,
    val version: String,
    var token: String
)
