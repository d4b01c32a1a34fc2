/*
 * Maps integer authentication codes to constants. valueOf scans values() in order and falls back
 * to NONE for any unmatched code, so 9 gives NONE.
 */
package com.qiniu.qmedia.component.player

/**
 *  鉴权类型
 */
enum class QAuthenticationErrorType(val code: Int) {
    NONE(0),
    NO_BASE_AUTH(1),
    NO_VR_AUTH(2),
    NO_BLIND_AUTH(3),
    NO_SEI_AUTH(4),
    NO_SRT_AUTH(5);

    companion object {
        fun valueOf(code: Int): QAuthenticationErrorType {
            for (type in values()) {
                if (type.code == code) {
                    return type
                }
            }
            return NONE
        }
    }
}
