/*
 * Lists media item states with codes 100 to 108. valueOf searches the entries and falls back to
 * NONE (100) for any unmatched code, so 107 gives USED and 99 gives NONE.
 */
package com.qiniu.qmedia.component.player

/**
 * 私有类，个人不要使用该类
 */
enum class QMediaItemState(val value: Int) {
    NONE(100),

    /**
     * 准备态
     */
    PREPARE(101),

    /**
     * 加载态
     */
    LOADING(102),

    /**
     * 暂停态
     */
    PAUSED(103),

    /**
     * 停止态
     */
    STOPED(104),

    /**
     * 错误态
     */
    ERROR(105),

    /**
     * 准备使用态
     */
    PREPARE_USE(106),

    /**
     * 使用态
     */
    USED(107),

    /**
     * 废弃态
     */
    DISCARD(108);

    companion object {
        fun valueOf(value: Int): QMediaItemState {
            QMediaItemState.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return NONE
        }
    }
}
