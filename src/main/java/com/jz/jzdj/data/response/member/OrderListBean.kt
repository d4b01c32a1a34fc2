/*
 * Wraps a list of OrderDetailBean orders under a single data field.
 */
package com.jz.jzdj.data.response.member

import androidx.annotation.Keep

@Keep
data class OrderListBean(
    val data: List<OrderDetailBean>
)
