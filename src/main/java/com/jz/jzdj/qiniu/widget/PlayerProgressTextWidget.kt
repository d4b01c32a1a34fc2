/*
 * Text view showing playback position and total length as "mm:ss/mm:ss". setPlayerControlHandler
 * attaches a ProgressHelper and resets the text to "00:00/00:00". It then observes the helper's
 * LiveData of (progress, duration) pairs with observeForever, formatting both values on each
 * update.
 */
package com.jz.jzdj.qiniu.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.qiniu.qmedia.component.player.QPlayerControlHandler
import playerhelper.ProgressHelper
import java.util.Locale

/**
 * 进度提示
 */
class PlayerProgressTextWidget : AppCompatTextView {
    val progressHelper = ProgressHelper()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr)

    fun formatTime(timeMs: Long): String {
        // Adding 999 rounds milliseconds up to whole seconds: 61,001 ms gives 62 s, shown as
        // "01:02". Minutes are not capped at 59, so 3,600,000 ms shows "60:00".
        var totalSeconds = (timeMs + 999) / 1000
        val seconds = totalSeconds % 60
        totalSeconds /= 60
        val minutes = totalSeconds

        return String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    @SuppressLint("SetTextI18n")
    fun updateProgressText(progress: Long, duration: Long) {
        val progressText = formatTime(progress)
        val durationText = formatTime(duration)

        text = "${if(TextUtils.isEmpty(progressText)) "00:00" else progressText}/${if(TextUtils.isEmpty(durationText)) "00:00" else durationText}"
    }

    companion object {
        const val INITIAL_PROGRESS = 0
    }

    fun setPlayerControlHandler(handler : QPlayerControlHandler?) {
        progressHelper.attach(handler)
        updateProgressText(INITIAL_PROGRESS.toLong(), INITIAL_PROGRESS.toLong())
        progressHelper.liveData.observeForever { updateProgressText(it.first, it.second) }
    }
}
