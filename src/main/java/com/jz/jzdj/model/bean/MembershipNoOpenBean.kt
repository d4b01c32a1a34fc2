/*
 * Wraps a list of Level entries, each with its own interest list.
 */
package com.jz.jzdj.model.bean

data class MembershipNoOpenBean(
    val level_list: List<Level>
)
