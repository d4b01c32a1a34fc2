/*
 * Holds one membership goods entry with its tag, name and two prices.
 */
package com.jz.jzdj.data.response.member

import androidx.annotation.Keep

@Keep
data class MemberGoodsBean(
    val id: Int?,
    val goods_tag: String?,
    val shop_price: Float?,
    val market_price: Float?,
    val name: String?
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isSelected = false
}
