package com.jz.jzdj.data.response

/**
 * One page of a list the server sends: its items.
 */
data class ApiPagerResponse<T>(
    val list: ArrayList<T>? = null,
)
