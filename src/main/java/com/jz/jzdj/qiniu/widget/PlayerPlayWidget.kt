/*
 * Image view shown only while the player state is PAUSED_RENDER and hidden for every other state.
 * setPlayerControlHandler attaches a PlayerStateHelper to the handler and observes its state
 * LiveData with observeForever for a non-null handler. Passing null removes the observer, the only
 * path here that stops updates.
 */
package com.jz.jzdj.qiniu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.qiniu.qmedia.component.player.QPlayerControlHandler
import com.qiniu.qmedia.component.player.QPlayerState
import playerhelper.PlayerStateHelper

class PlayerPlayWidget : AppCompatImageView {
    val playHelper = PlayerStateHelper()
    val playStateObserver = Observer<QPlayerState> {
        if( it == QPlayerState.PAUSED_RENDER ) {
            visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the view's layout space while it is hidden.
            visibility = View.INVISIBLE
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr)

    fun setPlayerControlHandler(handler : QPlayerControlHandler?) {
        playHelper.attach(handler)
        if (handler != null) {
            playHelper.liveData.observeForever(playStateObserver)
        } else {
            playHelper.liveData.removeObserver(playStateObserver)
        }
    }
}
