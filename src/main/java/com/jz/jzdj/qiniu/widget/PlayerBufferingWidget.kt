/*
 * Text view that is visible only while a BufferingHelper reports buffering.
 * setPlayerControlHandler attaches the helper to the handler, then observes its Boolean LiveData
 * with observeForever for a non-null handler. Passing null removes the observer; this is the only
 * call that stops the updates.
 */
package com.jz.jzdj.qiniu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.qiniu.qmedia.component.player.QPlayerControlHandler
import playerhelper.BufferingHelper

class PlayerBufferingWidget : AppCompatTextView  {
    val bufferingHelper = BufferingHelper()
    val bufferingObserver = Observer<Boolean> {
        visibility = if (it) {
            View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout while not buffering.
            View.INVISIBLE
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr)

    fun setPlayerControlHandler(handler : QPlayerControlHandler?) {
        bufferingHelper.attach(handler)
        if (handler != null) {
            bufferingHelper.liveData.observeForever(bufferingObserver)
        } else {
            bufferingHelper.liveData.removeObserver(bufferingObserver)
        }
    }
}
