/*
 * Stand-ins for Qiniu QPlayer2's player listener interfaces (the SDK isn't served here), with the members that
 * the tree's QPlayerJNI and QPlayerControlHandler call: the state listener and its collection, the raw notify
 * listener that QPlayerJNI dispatches native notifications to, and the typed listeners the control handler
 * turns those notifications into.
 */
package com.qiniu.qmedia.component.player

import android.os.Bundle

fun interface QIPlayerStateChangeListener {
    fun onStateChanged(state: QPlayerState)
}

interface QIPlayerStateChangeListenerCollection {
    fun addPlayerStateChangeListener(listener: QIPlayerStateChangeListener)
    fun removePlayerStateChangeListener(listener: QIPlayerStateChangeListener)
    fun removeAllPlayerStateChangeListener()
}

fun interface QIPlayerNotifyListener {
    fun onNotify(id: QPlayerNotify, bundle: Bundle?)
}

fun interface QIPlayerProgressListener {
    fun onProgressChanged(duration: Long, progress: Long)
}

interface QIPlayerBufferingListener {
    fun onBufferingStart()
    fun onBufferingEnd()
}

fun interface QIPlayerBiteRateListener {
    fun onBiteRateChanged(bitRate: Long)
}

fun interface QIPlayerDownloadListener {
    fun onDownloadChanged(speed: Long, bufferPos: Long)
}

interface QIPlayerQualityListener {
    fun onQualitySwitchStart(userType: String, urlType: QURLType, newQuality: Int, oldQuality: Int)
    fun onQualitySwitchRetryLater(userType: String, urlType: QURLType, newQuality: Int)
    fun onQualitySwitchComplete(userType: String, urlType: QURLType, newQuality: Int, oldQuality: Int)
    fun onQualitySwitchFailed(userType: String, urlType: QURLType, newQuality: Int, oldQuality: Int)
    fun onQualitySwitchCanceled(userType: String, urlType: QURLType, newQuality: Int, oldQuality: Int)
}

fun interface QIPlayerFPSListener {
    fun onFPSChanged(fps: Int)
}

fun interface QIPlayerSpeedListener {
    fun onSpeedChanged(speed: Float)
}

fun interface QIPlayerCommandNotAllowListener {
    fun onCommandNotAllow(commandName: String, state: QPlayerState)
}

fun interface QIPlayerFormatListener {
    fun onFormatNotSupport()
}

interface QIPlayerAuthenticationListener {
    fun on_authentication_success()
    fun on_authentication_failed(error: QAuthenticationErrorType)
}

fun interface QIPlayerSEIDataListener {
    fun onSEIData(data: ByteArray)
}

fun interface QIPlayerAudioListener {
    fun onMuteChanged(isMute: Boolean)
}

fun interface QIPlayerVideoFrameSizeChangeListener {
    fun onVideoFrameSizeChanged(width: Int, height: Int)
}

interface QIPlayerSeekListener {
    fun onSeekSuccess()
    fun onSeekFailed()
}
