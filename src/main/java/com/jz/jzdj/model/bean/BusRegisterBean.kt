/*
 * Holds access and refresh tokens, an expire time, a response code and message, and a state.
 */
package com.jz.jzdj.model.bean

data class BusRegisterBean(
    // 授权码
    val accessToken: String,
    val expireTime: String,
    val refreshToken: String,
    val respCode: String,
    // 此次请求的返回结果
    val respMsg: String,
    val state: String

)
