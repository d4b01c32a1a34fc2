/*
 * Maps integer URL type codes to constants.
 */
package com.qiniu.qmedia.component.player

enum class QURLType (val value: Int){
    QAUDIO_AND_VIDEO(0),
    QAUDIO(1),
    QVIDEO(2),
    NONE(5);

    companion object {
        fun valueOf(value: Int): QURLType {
            // Unknown codes fall back to NONE, e.g. 3 maps to NONE.
            return values().find { it.value==value }?: NONE
        }
    }
}
