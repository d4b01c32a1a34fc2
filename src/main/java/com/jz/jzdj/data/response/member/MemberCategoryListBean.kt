/*
 * Wraps a nullable list of MemberTabBean entries under a data field.
 */
package com.jz.jzdj.data.response.member

data class MemberCategoryListBean(
    val data: List<MemberTabBean>?,
)
