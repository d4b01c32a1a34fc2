/*
 * Stand-in for Qiniu QPlayer2's QPlayerSetting (the SDK isn't served here): the player settings the app passes
 * to the control and render handlers, each with the number the player's native part receives. The numbers are
 * this stand-in's own; the native shadow (stubs/shadows/qiniu) reads QPlayerStart's.
 */
package com.qiniu.qmedia.component.player

class QPlayerSetting {
    enum class QPlayerDecoder(val value: Int) {
        QPLAYER_DECODER_SETTING_AUTO(0)
    }

    enum class QPlayerRenderRatio(val value: Int) {
        QPLAYER_RATIO_SETTING_FULL_SCREEN(1),
        QPLAYER_RATIO_SETTING_STRETCH(2)
    }

    /** Whether a media starts playing or stays paused on its first frame. */
    enum class QPlayerStart(val value: Int) {
        QPLAYER_START_SETTING_PLAYING(1),
        QPLAYER_START_SETTING_PAUSE(2)
    }

    enum class QPlayerSeek(val value: Int) {
        QPLAYER_SEEK_SETTING_NORMAL(0)
    }

    /** Only the type is used (setBlindType); no caller names a blind mode. */
    enum class QPlayerBlind(val value: Int)
}
