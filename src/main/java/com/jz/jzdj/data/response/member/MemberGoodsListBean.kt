/*
 * Wraps a list of MemberGoodsBean entries under a single data field.
 */
package com.jz.jzdj.data.response.member

import androidx.annotation.Keep

@Keep
data class MemberGoodsListBean(
    val data: List<MemberGoodsBean>
)
