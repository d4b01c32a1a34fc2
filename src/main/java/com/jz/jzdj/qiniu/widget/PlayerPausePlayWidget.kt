/*
 * Image view that toggles playback on click and mirrors the player state in its drawable level.
 * setPlayerControlHandler attaches the PlayerStateHelper, then for a non-null handler installs the
 * click listener and observes state changes with observeForever; null removes both. A click reads
 * the helper's current state and calls pause when PLAYING, play otherwise.
 */
package com.jz.jzdj.qiniu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.qiniu.qmedia.component.player.QPlayerControlHandler
import com.qiniu.qmedia.component.player.QPlayerState
import playerhelper.PlayerStateHelper

class PlayerPausePlayWidget : AppCompatImageView ,View.OnClickListener {
    val pausePlayHelper = PlayerStateHelper()

    val stateObserver = Observer<QPlayerState> {
        if( it == QPlayerState.PLAYING ) {
            // Level 1 marks PLAYING and level 0 marks every other state, so a level-list drawable
            // can pick the icon by level.
            setImageLevel(1)
        } else {
            setImageLevel(0)
        }

        Toast.makeText(this.context,"state: $it",Toast.LENGTH_SHORT).show()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr)

    override fun onClick(v: View?) {
        if(pausePlayHelper.getState() == QPlayerState.PLAYING) pausePlayHelper.pause() else pausePlayHelper.play()
    }

    fun setPlayerControlHandler(handler : QPlayerControlHandler?) {
        pausePlayHelper.attach(handler)
        if (handler != null) {
            setOnClickListener(this)
            pausePlayHelper.liveData.observeForever(stateObserver)
        } else {
            setOnClickListener(null)
            pausePlayHelper.liveData.removeObserver(stateObserver)
        }

    }
}
