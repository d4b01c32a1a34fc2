/*
 * Maps the player state codes to constants; the codes are not contiguous.
 */
package com.qiniu.qmedia.component.player

enum class QPlayerState(val value: Int) {
    NONE(0),
    INIT(1),
    PREPARE(2),
    PLAYING(4),
    PAUSED_RENDER(6),
    COMPLETED(7),
    SEEKING(8),
    STOPPED(9),
    ERROR(10),
    END(11),
    MEDIA_ITEM_PREPARE(12),
    RELEASE(13);

    companion object {
        fun valueOf(value: Int): QPlayerState {
            // Any unknown code falls back to NONE, e.g. 3 or 5.
            return values().find { it.value == value } ?: NONE
        }
    }

}
