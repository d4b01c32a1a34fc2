package com.qiniu.qmedia.component.player

import android.content.Context

/**
 * Every operation reports success or failure as a Boolean. Callers that ignore the result will not
 * notice a rejected setting. Positions differ in width: seek and playMediaModel take a Long, while
 * switchQuality takes an Int start position in milliseconds.
 */
interface QIPlayerControlHandler {
    /**
     * Initialize the player
     *
     * @param context context
     * @return Init success or fail
     */
    fun init(context: Context): Boolean

    /**
     * Stop
     *
     * @return Stop success or fail
     */
    fun stop(): Boolean

    /**
     * Set decode type
     *
     * @param type Designated decoding method
     * @return Set success or fail
     */
    fun setDecodeType(type: QPlayerSetting.QPlayerDecoder): Boolean

    /**
     * Set the action taken when playback starts. Like the other setters here, returns whether the
     * setting was applied.
     */
    fun setStartAction(action: QPlayerSetting.QPlayerStart): Boolean

    /**
     * Set seek mode
     *
     * @param seeky seek mode
     * @return Set success or fail
     */
    fun setSeekMode(seeky: QPlayerSetting.QPlayerSeek): Boolean

    /**
     * Set up the use of the SEI function
     *
     * @param enable Enable or disable
     * @return Set success or fail
     */
    fun setSEIEnable(enable: Boolean): Boolean

    /**
     * Set log level
     *
     * @param level log level
     * @return Set success or fail
     */
    fun setLogLevel(level: QLogLevel): Boolean

    /**
     * Force authentication from the network
     *
     * @return Set success or fail
     */
    fun forceAuthenticationFromNetwork(): Boolean

    /**
     * Set mute
     *
     * @param state mute status
     * @return Set success or fail
     */
    fun setMute(state: Boolean): Boolean

    /**
     * Set playback rate
     *
     * @param speed playback rate
     * @return Set success or fail
     */
    fun setSpeed(speed: Float): Boolean

    /**
     * Seek
     *
     * @param pos position
     * @return seek Success or failure
     */
    fun seek(pos: Long): Boolean

    /**
     * Pause player rendering
     *
     * @return Pause success or fail
     */
    fun pauseRender(): Boolean

    /**
     * Resume player rendering
     *
     * @return Resume success or fail
     */
    fun resumeRender(): Boolean

    /**
     * Release
     *
     * @return Release success or fail
     */
    fun release(): Boolean

    /**
     * Capture a picture of the current video
     *
     * @return Capture started or not
     */
    fun shootVideo(): Boolean

    /**
     * Play a media item
     */
    fun playMediaItem(mediaItemContext: QMediaItemContext): Boolean

    /**
     * Switch quality
     * @param url video source url
     * @param urlType Video source type
     * @param startPosInMs The starting position for switching quality
     * @param isForceSwitchImmediately Whether to switch immediately
     */
    fun switchQuality(
        url: String,
        urlType: QURLType,
        startPosInMs: Int,
        isForceSwitchImmediately: Boolean
    ): Boolean

    /**
     * Play a media model from the given start position
     */
    fun playMediaModel(mediaModel: QMediaModel, startPositionInMs: Long): Boolean
}
