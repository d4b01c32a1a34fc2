package com.jz.jzdj.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The ad placements of `ad/config`, stored in mmkv under "ad_config".
 */
@Parcelize
data class AdConfigBigBean(val list: List<AdConfigBean>? = null) : Parcelable {
    /** The placements for [trigger]. */
    fun getAd(trigger: Int): List<AdConfigBean>? = list?.filter { it.trigger == trigger }
}
