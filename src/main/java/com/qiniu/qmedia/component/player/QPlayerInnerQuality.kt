package com.qiniu.qmedia.component.player

/**
 * 封装原则：外界不直接使用该类
 * 需要筛选后的清晰度列表，以及所需清晰度类型的清晰度索引
 */
class QPlayerInnerQuality(
    /**
     * 清晰度描述用于展示给用户
     */
    val quality: QQuality,
    /**
     * 用于指定清晰度的索引
     */
    val qualitySerial: Int
)
