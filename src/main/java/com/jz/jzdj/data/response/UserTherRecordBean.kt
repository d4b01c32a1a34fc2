/*
 * Carries two string values, collect and read, both required and non-null.
 */
package com.jz.jzdj.data.response

data class UserTherRecordBean(val collect: String, val read: String)
