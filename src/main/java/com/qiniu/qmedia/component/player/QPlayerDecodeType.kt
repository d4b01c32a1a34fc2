/*
 * Lists decode modes by native code. valueOf returns NONE for an unmatched code, so 10 gives
 * HARDWARE_SURFACE and 3 gives NONE.
 */
package com.qiniu.qmedia.component.player

enum class QPlayerDecodeType(val value: Int) {

    /**
     * 无效
     */
    NONE(0),

    /**
     * 软解
     */
    SOFTWARE(1),

    /**
     * surface 硬解
     */
    HARDWARE_SURFACE(10),

    /**
     * buffer 硬解
     */
    HARDWARE_BUFFER(11),

    /**
     * 首帧加速
     */
    FIRST_FRAME_ACCEL(2);


    companion object {
        fun valueOf(value: Int): QPlayerDecodeType {
            QPlayerDecodeType.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return NONE
        }
    }
}
