/*
 * Text view that shows the bit rate reported by a BitRateHelper. setPlayerControlHandler attaches
 * the helper to the handler and, for a non-null handler, observes its LiveData with
 * observeForever. Passing null is what removes that lifecycle-free observer.
 */
package com.jz.jzdj.qiniu.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.qiniu.qmedia.component.player.QPlayerControlHandler
import playerhelper.BitRateHelper

class PlayerBiteRateTextWidget : AppCompatTextView {
    val bitRateHelper = BitRateHelper()

    val bitRateObserver = Observer<Long> {
        // Integer division by 1024, e.g. 2,048,000 is shown as "2000kbps".
        text = "${it / 1024}kbps"
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr)

    fun setPlayerControlHandler(handler : QPlayerControlHandler?) {
        bitRateHelper.attach(handler)
        if (handler != null) {
            bitRateHelper.liveData.observeForever(bitRateObserver)
        } else {
            bitRateHelper.liveData.removeObserver(bitRateObserver)
        }
    }
}
