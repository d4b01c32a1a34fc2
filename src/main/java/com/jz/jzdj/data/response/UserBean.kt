package com.jz.jzdj.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The device user that `account/login` returns (line C adds the coin balances of `user/info`); stored in mmkv
 * under "user_token".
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
    var tickets: Int = 0,
    var send_tickets: Int = 0,
    var ticket_total: Int = 0,
    var totalMoney: Int = 0,
    var is_auto_play_ad: Boolean = false,
) : Parcelable
