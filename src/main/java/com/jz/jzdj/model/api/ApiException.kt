package com.jz.jzdj.model.api

/**
 * 定义一个异常
 */
class ApiException(var code: String, override var message: String) : RuntimeException()
