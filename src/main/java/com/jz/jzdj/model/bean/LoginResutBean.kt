/*
 * Carries access and refresh tokens as non-null strings, while expires_time and pwd may be null.
 */
package com.jz.jzdj.model.bean

data class LoginResutBean(
    var access_token: String,
    var refresh_token: String,
    var expires_time: String?,
    var pwd: String?
)
