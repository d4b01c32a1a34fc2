/*
 * Stand-ins for Qiniu QPlayer2's media-item (preload) interfaces (the SDK isn't served here), with the members
 * that the tree's QMediaItemJNI and QMediaItemControlHandler implement and call.
 */
package com.qiniu.qmedia.component.player

import android.os.Bundle

fun interface QIMediaItemStateChangeListener {
    fun onStateChanged(state: QMediaItemState)
}

interface QIMediaItemStateChangeListenerCollection {
    fun addMediaItemStateChangeListener(listener: QIMediaItemStateChangeListener)
    fun removePlayMediaStateChangeListener(listener: QIMediaItemStateChangeListener)
    fun removeAllPlayMediaStateChangeListener()
}

fun interface QIMediaItemNotifyListener {
    fun onNotify(notify: QMediaItemNotify, bundle: Bundle?)
}

interface QIMediaItemControlHandler {
    fun start(): Boolean
    fun stop(): Boolean
    fun pause(): Boolean
    fun resume(): Boolean
}

interface QIMediaItemUsedHandler {
    fun used(): Boolean
}

interface QIMediaItemLogHandler {
    fun log(level: QLogLevel, log: String): Boolean
    fun setLogLevel(level: QLogLevel): Boolean
}
