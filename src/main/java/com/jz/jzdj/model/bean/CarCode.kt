/*
 * Five immutable String fields, where only user_id accepts null.
 */
package com.jz.jzdj.model.bean

data class CarCode(
    val access_token: String,
    val expire_time: String,
    val open: String,
    val register: String,
    val user_id: String?
)
