/*
 * Wraps a single non-null trade_id string as its only field.
 */
package com.jz.jzdj.model.bean

data class MembershipLevelId(
    val trade_id: String
)
