/*
 * Forwards each control and listener call to the wrapped QMediaItemJNI and returns its result. It
 * also tracks the item's latest state. In init it registers its own state listener, so
 * currentState changes only through state callbacks.
 */
package com.qiniu.qmedia.component.player

class QMediaItemControlHandler(private val mMediaItemJNI: QMediaItemJNI) :
    QIMediaItemStateChangeListenerCollection, QIMediaItemControlHandler,
    QIMediaItemUsedHandler {
    /**
     * Starts at NONE and is written only by the listener registered in init.
     */
    var currentState = QMediaItemState.NONE
        private set
    override fun addMediaItemStateChangeListener(listener: QIMediaItemStateChangeListener) {
        mMediaItemJNI.addMediaItemStateChangeListener(
            listener
        )
    }

    override fun resume(): Boolean {
        return mMediaItemJNI.resume()
    }

    override fun pause(): Boolean {
        return mMediaItemJNI.pause()
    }

    override fun start(): Boolean {
        return mMediaItemJNI.start()
    }

    override fun stop(): Boolean {
        return mMediaItemJNI.stop()
    }

    override fun removePlayMediaStateChangeListener(listener: QIMediaItemStateChangeListener) {
        mMediaItemJNI.removePlayMediaStateChangeListener(
            listener
        )
    }

    override fun removeAllPlayMediaStateChangeListener() {
        mMediaItemJNI.removeAllPlayMediaStateChangeListener()
    }

    override fun used(): Boolean {
        return mMediaItemJNI.used()
    }

    init {
        addMediaItemStateChangeListener(object : QIMediaItemStateChangeListener {
            override fun onStateChanged(state: QMediaItemState) {
                // STOPED triggers unInit, while USED and DISCARD both trigger stop. Any other
                // state only updates currentState.
                currentState = state
                if (currentState == QMediaItemState.STOPED) {
                    mMediaItemJNI.unInit()
                } else if (currentState == QMediaItemState.USED) {
                    mMediaItemJNI.stop()
                } else if (currentState == QMediaItemState.DISCARD) {
                    mMediaItemJNI.stop()
                }
            }
        })
    }
}
