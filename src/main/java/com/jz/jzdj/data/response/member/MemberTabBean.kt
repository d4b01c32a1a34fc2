/*
 * Describes one member tab by name, position and id, all non-null.
 */
package com.jz.jzdj.data.response.member

import androidx.annotation.Keep

@Keep
data class MemberTabBean(
    val name: String,
    val position: Int,
    val id: Int
)
