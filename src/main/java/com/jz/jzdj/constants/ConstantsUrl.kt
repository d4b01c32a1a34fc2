package com.jz.jzdj.constants

/**
 * 用户预约协议
 */
val URL_BOOKING_AGREEMENT = "http://203.0.113.10:18081/wap/article/1"

/**
 * 隐私协议
 */
val URL_PRIVACY_POLICY = "http://privacy.example/policy_080830.html"

/**
 * 用户服务协议
 */
val URL_USER_SERVICE_AGREEMENT = "http://203.0.113.10:18081/wap/article/3"

/**
 * 购买巴士服务协议
 */
val URL_BUY_BUS_SERVICE_AGREEMENT = "http://203.0.113.10:18081/wap/article/4"
