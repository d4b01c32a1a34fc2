/*
 * Holds one banner entry's fields; mutable viewType and an optional TTNativeExpressAd let one list
 * carry both image banners and express ads.
 */
package com.jz.jzdj.data.response

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

data class BannerBean (
    val ad_id : String,
    val id : Int,
    val image : String,
    val is_delete : Int,
    val type : Int,
    val update_at : String,
    val url : String,
    val target_id : Int,
    var viewType: Int = 0,
    var tTNativeExpressAd: TTNativeExpressAd? = null
) {
    /**
     * Read fresh from viewType on each access, so it reports 0 until viewType is reassigned.
     */
    val itemType: Int
        get() = viewType
}
