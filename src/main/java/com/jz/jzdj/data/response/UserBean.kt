package com.jz.jzdj.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The device user that `account/login` returns; stored in mmkv under "user_token".
 */
@Parcelize
data class UserBean(
    var user_id: String? = null,
    var token: String? = null,
    var mobile: String? = null,
    var link_id: String? = null,
    var link_name: String? = null,
    var register_time: String? = null,
    var theater_parent_id: Int = 0,
    var is_history_theater_jump: Boolean = false,
    var ad_pull_num: Int = 0,
    var ecpm: Int = 0,
) : Parcelable
