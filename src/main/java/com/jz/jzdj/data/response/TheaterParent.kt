/*
 * Holds one theater item's response fields, each nullable with a zero or empty default, plus
 * mutable viewType, tempId and an optional native express ad object. Implementing MultiItemEntity
 * lets this item sit in a multi-type list.
 */
package com.jz.jzdj.data.response

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.entity.MultiItemEntity

data class TheaterParent(
    val ad_unlock_number: Int? = 0,
    val author: String? = "",
    val checkpoint: Int? = 0,
    val class_id: Int? = 0,
    val cover_url: String? = "",
    val created_at: String? = "",
    val id: Int? = 0,
    val is_copy: Int? = 0,
    val is_over: Int? = 0,
    val jump_ids: String? = "",
    val share_cover: String? = "",//封面图
    val share_title: String? = "",
    val status: Int? = 0,
    val title: String? = "",//标题
    val total: Int? = 0,
    val updated_at: String? = "",//更新时间
    val weight: Int? = 0,
    var viewType:Int = 0,
    var tempId:Int = -1,
    var tTNativeExpressAd: TTNativeExpressAd? = null
): MultiItemEntity {
    /**
     * Reports viewType on every read, so changing viewType after creation changes the type an
     * adapter sees for this item.
     */
    override val itemType: Int get() {
        return  viewType
    }

}
