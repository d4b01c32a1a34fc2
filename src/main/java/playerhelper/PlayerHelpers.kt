/*
 * Six helpers each turn one kind of player callback into a LiveData. attach(handler) takes the
 * listener off the handler held before, keeps the new one and registers there, so a helper listens
 * to at most one player at a time. Every callback posts with postValue rather than setting the
 * value, so it may run off the main thread. Observers then get the value on the main thread, and
 * quick posts may collapse into the latest one.
 */
package playerhelper

import androidx.lifecycle.MutableLiveData
import com.qiniu.qmedia.component.player.QIPlayerBiteRateListener
import com.qiniu.qmedia.component.player.QIPlayerBufferingListener
import com.qiniu.qmedia.component.player.QIPlayerDownloadListener
import com.qiniu.qmedia.component.player.QIPlayerFPSListener
import com.qiniu.qmedia.component.player.QIPlayerProgressListener
import com.qiniu.qmedia.component.player.QIPlayerStateChangeListener
import com.qiniu.qmedia.component.player.QPlayerControlHandler
import com.qiniu.qmedia.component.player.QPlayerState

/**
 * The player widgets' link to a player: attach(handler) moves the helper's listener from the last handler to
 * this one (null detaches), and liveData carries what the player reports. Reports may come from the player's
 * own thread, so they are posted.
 */
class PlayerStateHelper : QIPlayerStateChangeListener {
    val liveData = MutableLiveData<QPlayerState>()
    private var handler: QPlayerControlHandler? = null

    fun attach(handler: QPlayerControlHandler?) {
        // Removing the listener from the old handler first stops an earlier player from still
        // posting into this liveData after a switch.
        this.handler?.removePlayerStateChangeListener(this)
        this.handler = handler
        handler?.addPlayerStateChangeListener(this)
        // Posting the current state at once lets observers see where an already running player
        // stands, without waiting for its next change. Detaching posts nothing, so the last value
        // stays.
        handler?.let { liveData.postValue(it.currentPlayerState) }
    }

    /**
     * This reads straight from the handler, so it can be newer than a posted value not yet
     * delivered. It is null while detached.
     */
    fun getState(): QPlayerState? = handler?.currentPlayerState

    fun play() {
        // play and pause resume or pause rendering on the attached handler and do nothing when
        // none is attached.
        handler?.resumeRender()
    }

    fun pause() {
        handler?.pauseRender()
    }

    override fun onStateChanged(state: QPlayerState) = liveData.postValue(state)
}

class BitRateHelper : QIPlayerBiteRateListener {
    val liveData = MutableLiveData<Long>()
    private var handler: QPlayerControlHandler? = null

    fun attach(handler: QPlayerControlHandler?) {
        this.handler?.removePlayerBiteRateChangeListener(this)
        this.handler = handler
        handler?.addPlayerBiteRateChangeListener(this)
    }

    override fun onBiteRateChanged(bitRate: Long) = liveData.postValue(bitRate)
}

/** liveData is true while the player buffers. */
class BufferingHelper : QIPlayerBufferingListener {
    val liveData = MutableLiveData<Boolean>()
    private var handler: QPlayerControlHandler? = null

    fun attach(handler: QPlayerControlHandler?) {
        this.handler?.removePlayerBufferingChangeListener(this)
        this.handler = handler
        handler?.addPlayerBufferingChangeListener(this)
    }

    override fun onBufferingStart() = liveData.postValue(true)

    override fun onBufferingEnd() = liveData.postValue(false)
}

/** liveData carries the download speed. */
class DownloadHelper : QIPlayerDownloadListener {
    val liveData = MutableLiveData<Long>()
    private var handler: QPlayerControlHandler? = null

    fun attach(handler: QPlayerControlHandler?) {
        this.handler?.removePlayerDownloadChangeListener(this)
        this.handler = handler
        handler?.addPlayerDownloadChangeListener(this)
    }

    /**
     * Only the speed is kept; bufferPos is dropped.
     */
    override fun onDownloadChanged(speed: Long, bufferPos: Long) = liveData.postValue(speed)
}

class FpsHelper : QIPlayerFPSListener {
    val liveData = MutableLiveData<Int>()
    private var handler: QPlayerControlHandler? = null

    fun attach(handler: QPlayerControlHandler?) {
        this.handler?.removePlayerFPSChangeListener(this)
        this.handler = handler
        handler?.addPlayerFPSChangeListener(this)
    }

    override fun onFPSChanged(fps: Int) = liveData.postValue(fps)
}

/** liveData carries (progress, duration); duration is the last one reported. */
class ProgressHelper : QIPlayerProgressListener {
    val liveData = MutableLiveData<Pair<Long, Long>>()
    /**
     * duration is set before the pair is posted, so a reader gets the newest value before
     * observers do. It is 0 until the first report.
     */
    var duration = 0L
        private set
    private var handler: QPlayerControlHandler? = null

    fun attach(handler: QPlayerControlHandler?) {
        this.handler?.removePlayerProgressChangeListener(this)
        this.handler = handler
        handler?.addPlayerProgressChangeListener(this)
    }

    override fun onProgressChanged(duration: Long, progress: Long) {
        this.duration = duration
        // The pair is (progress, duration), the reverse of the callback's argument order.
        liveData.postValue(progress to duration)
    }
}
