package com.jz.jzdj.data.response

/**
 * The user that `user/login` logs in with a phone number and password.
 */
data class UserInfo(
    val user_id: Int = 0,
    val mobile: String? = null,
    val token: String? = null,
)
