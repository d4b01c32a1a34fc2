/*
 * Groups account, identity and contact strings with nested objects; only user_key and vip_info may
 * be null.
 */
package com.jz.jzdj.model.bean

data class UserInfoBean(
    val account: String,
    val car_code: CarCode,
    val card_no: String,
    val identify_pass: String,
    val name: String,
    val phone: String,
    val sh_account: ShAccount,
    val uid: String,
    val user_key: String?,
    val vip_info: VipInfoBean?
)
