package com.jz.jzdj.qiniu.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.qiniu.qmedia.component.player.QIPlayerProgressListener
import com.qiniu.qmedia.component.player.QPlayerControlHandler

/**
 * 进度条：shows the attached player's position against its duration; letting go of the thumb seeks there.
 */
class PlayerSeekWidget : AppCompatSeekBar, QIPlayerProgressListener, SeekBar.OnSeekBarChangeListener {
    private var handler: QPlayerControlHandler? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** null detaches: the bar stops following and seeking. */
    fun setPlayerControlHandler(handler: QPlayerControlHandler?) {
        this.handler?.removePlayerProgressChangeListener(this)
        this.handler = handler
        handler?.addPlayerProgressChangeListener(this)
        setOnSeekBarChangeListener(if (handler != null) this else null)
        onDurationChanged(this, handler?.duration)
        onPositionChanged(this, handler?.currentPosition)
    }

    override fun onProgressChanged(duration: Long, progress: Long) {
        post {
            onDurationChanged(this, duration)
            onPositionChanged(this, progress)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler?.seek(seekBar.progress.toLong())
    }

    companion object {
        @JvmStatic
        fun onPositionChanged(widget: PlayerSeekWidget, position: Long?) {
            widget.progress = (position ?: 0L).toInt()
        }

        @JvmStatic
        fun onDurationChanged(widget: PlayerSeekWidget, duration: Long?) {
            widget.max = (duration ?: 0L).toInt()
        }
    }
}
