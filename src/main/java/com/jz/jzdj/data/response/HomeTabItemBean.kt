/*
 * Holds one home tab list item, which can also carry a native express ad, for a list that mixes
 * several layouts.
 */
package com.jz.jzdj.data.response

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.entity.MultiItemEntity

data class HomeTabItemBean(
    val id: Int?=0,
    val title: String?= "",
    val total: String? = "",
    val cover_url: String? ="",
    var viewType:Int =0,
    var tTNativeExpressAd: TTNativeExpressAd? = null
): MultiItemEntity {
    /**
     * Reads viewType on each access, so reassigning it changes the item's layout.
     */
    override val itemType: Int get() {
        return viewType
    }
}
