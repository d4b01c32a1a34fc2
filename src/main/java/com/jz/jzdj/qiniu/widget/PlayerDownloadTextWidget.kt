/*
 * Text view showing download speed from a DownloadHelper. setPlayerControlHandler attaches the
 * helper and observes its Long LiveData with observeForever for a non-null handler, removing the
 * observer when given null.
 */
package com.jz.jzdj.qiniu.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.qiniu.qmedia.component.player.QPlayerControlHandler
import playerhelper.DownloadHelper

class PlayerDownloadTextWidget : AppCompatTextView {
    val downloadHelper = DownloadHelper()

    val downloadObserver = Observer<Long> {
        // Integer division by 1024 and then by 8, labelled KB/s: 819,200 becomes 800, then 100,
        // and shows "100KB/s".
        text = "${it / 1024 / 8}KB/s"
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr)

    fun setPlayerControlHandler(handler : QPlayerControlHandler?) {
        downloadHelper.attach(handler)
        if (handler != null) {
            downloadHelper.liveData.observeForever(downloadObserver)
        } else {
            downloadHelper.liveData.removeObserver(downloadObserver)
        }
    }
}
