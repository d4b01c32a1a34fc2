/*
 * Maps native notification codes to constants. valueOf checks each entry and returns NONE for an
 * unmatched code, so 40006 gives NOTIFY_INPUT_STREAM_OPEN_ERROR and 1 gives NONE.
 */
package com.qiniu.qmedia.component.player

enum class QMediaItemNotify(val value: Int) {
    NONE(0),

    /**
     * 输入流打开
     */
    NOTIFY_INPUT_STREAM_OPEN(40002),

    /**
     * 访问读写错误
     */
    NOTIFY_INPUT_STREAM_IO_ERROR(40005),

    /**
     * 播放器访问流错误
     */
    NOTIFY_INPUT_STREAM_OPEN_ERROR(40006),

    /**
     * 事件循环执行命令不允许
     */
    NOTIFY_EVENT_LOOP_COMMOND_NOT_ALLOW(90000);

    companion object {
        fun valueOf(value: Int): QMediaItemNotify {
            QMediaItemNotify.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return NONE
        }
    }
}
