/*
 * Wraps one row of theater list content: a tag, parent groups, banners, or a native express ad.
 * Implementing MultiItemEntity lets a multi-type adapter choose the row layout.
 */
package com.jz.jzdj.data.response

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.entity.MultiItemEntity

data class TheaterBingBean(
    val tag: Tag,
    var theater_parent: ArrayList<TheaterParent>? = null,
    val banner: List<BannerBean>? = null,
    var tempId: Int = -1,
    var tTNativeExpressAd: TTNativeExpressAd? = null,
) : MultiItemEntity {
    /**
     * The row's view type comes straight from tag.style, so equal styles share a layout.
     */
    override val itemType: Int get() {
        return tag.style
    }

}
