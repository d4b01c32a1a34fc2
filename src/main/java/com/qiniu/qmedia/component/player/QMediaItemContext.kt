/*
 * Builds a JNI-backed media item from the model, start position, log level and storage directory,
 * and exposes a control handler bound to it.
 */
package com.qiniu.qmedia.component.player

/**
 * 播放媒体项的上下文
 */
class QMediaItemContext(
    model: QMediaModel,
    logLevel: QLogLevel,
    localStorageDir: String,
    startPosition: Long = 0L
) {
    internal val mQPlayMediaJNI =
        QMediaItemJNI(model, startPosition, logLevel, localStorageDir, null)
    val playMediaControlHandler: QMediaItemControlHandler =
        QMediaItemControlHandler(mQPlayMediaJNI)
}
