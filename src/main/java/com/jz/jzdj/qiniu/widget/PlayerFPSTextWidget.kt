/*
 * Text view that shows the frame rate from an FpsHelper as "FPS:<n>". setPlayerControlHandler
 * attaches the helper and registers a lifecycle-free observer for a non-null handler, or removes
 * it when given null.
 */
package com.jz.jzdj.qiniu.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.qiniu.qmedia.component.player.QPlayerControlHandler
import playerhelper.FpsHelper

class PlayerFPSTextWidget : AppCompatTextView {
    val fpsHelper = FpsHelper()
    val fpsObserver = Observer<Int> {
        text = "FPS:$it"
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr)

    /**
     * Call again with null before dropping the view, since the forever observer otherwise stays
     * registered.
     */
    fun setPlayerControlHandler(handler : QPlayerControlHandler?) {
        fpsHelper.attach(handler)
        if (handler != null) {
            fpsHelper.liveData.observeForever(fpsObserver)
        } else {
            fpsHelper.liveData.removeObserver(fpsObserver)
        }
    }
}
