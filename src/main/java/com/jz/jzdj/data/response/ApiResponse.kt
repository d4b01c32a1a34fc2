package com.jz.jzdj.data.response

/**
 * @Description 返回的参数
 */
data class ApiResponse<T>(
    var data: T,
    var errorCode: Int = -1,
    var errorMsg: String = ""
)
