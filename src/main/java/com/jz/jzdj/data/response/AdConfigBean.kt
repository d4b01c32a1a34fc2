package com.jz.jzdj.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One ad placement of `ad/config`: its ad code id and the trigger (screen) it is for.
 */
@Parcelize
data class AdConfigBean(
    val id: Int = 0,
    val ad_id: String = "",
    val type: Int = 0,
    val trigger: Int = 0,
    val desc: String? = null,
    val ad_put_rules_info: AdConfigTagBean? = null,
) : Parcelable
