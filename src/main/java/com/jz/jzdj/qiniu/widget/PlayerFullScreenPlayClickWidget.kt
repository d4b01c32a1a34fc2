/*
 * Frame layout whose whole area toggles playback. Once setPlayerControlHandler attaches a non-null
 * handler to its PlayerStateHelper, a click pauses when the state is PLAYING and calls play
 * otherwise. Passing null removes the click listener.
 */
package com.jz.jzdj.qiniu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.qiniu.qmedia.component.player.QPlayerControlHandler
import com.qiniu.qmedia.component.player.QPlayerState
import playerhelper.PlayerStateHelper

class PlayerFullScreenPlayClickWidget : FrameLayout , View.OnClickListener {
    val playClickHelper = PlayerStateHelper()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr)

    override fun onClick(v: View?) {
        // Any state other than PLAYING, such as PAUSED_RENDER, leads to play().
        if(playClickHelper.getState() == QPlayerState.PLAYING) playClickHelper.pause() else playClickHelper.play()
    }

    fun setPlayerControlHandler(handler : QPlayerControlHandler?) {
        playClickHelper.attach(handler)
        if (handler != null) {
            setOnClickListener(this)
        } else {
            setOnClickListener(null)
        }

    }
}
