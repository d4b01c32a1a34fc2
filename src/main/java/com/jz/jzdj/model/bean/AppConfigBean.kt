package com.jz.jzdj.model.bean

/**
 * 配置
 */
data class AppConfigBean(
    val custome_config: CustomeConfig,
)
