/*
 * Robolectric shadow standing for the native part of Qiniu QPlayer2 (libqplayer2-core, which can't load on the
 * JVM) behind the tree's QPlayerJNI. Its external functions keep one player's state (the media's URL, state,
 * duration, position, speed, start action) and report back the way the native library does, through
 * QPlayerJNI's own callbacks onStateChangedFromNative and onNotifyFromNative, so the tree's handlers and the
 * app's listeners and widgets run. Nothing is decoded or drawn: while PLAYING the position advances with the
 * looper clock (SystemClock) times the speed, reported every TICK_MS, and the media ends COMPLETED at its
 * duration. The duration is what MediaMetadataRetriever gives for the URL (under Robolectric, what a test gave
 * ShadowMediaMetadataRetriever); the app's episodes are remote mp4s that can't be read here, so without that
 * each media lasts DEFAULT_DURATION_MS. Registered for every run in src/test/resources/robolectric.properties.
 */
package qiniu

import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.qiniu.qmedia.component.player.QMediaModel
import com.qiniu.qmedia.component.player.QPlayerJNI
import com.qiniu.qmedia.component.player.QPlayerNotify
import com.qiniu.qmedia.component.player.QPlayerNotifyParamKeys
import com.qiniu.qmedia.component.player.QPlayerSetting
import com.qiniu.qmedia.component.player.QPlayerState
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

@Implements(QPlayerJNI::class)
class ShadowQPlayerJNI {
    companion object {
        const val TICK_MS = 200L
        const val DEFAULT_DURATION_MS = 60_000L
    }

    @RealObject
    private lateinit var player: QPlayerJNI
    private val handler = Handler(Looper.getMainLooper())
    private val tick = Runnable { progress() }

    var state = QPlayerState.NONE
        private set
    var url: String? = null
        private set
    var duration = 0L
        private set
    var speed = 1f
        private set
    private var startAction = QPlayerSetting.QPlayerStart.QPLAYER_START_SETTING_PLAYING.value
    private var basePosition = 0L
    private var baseTime = 0L

    val position: Long
        get() = if (state != QPlayerState.PLAYING) basePosition
        else minOf(duration, basePosition + ((SystemClock.uptimeMillis() - baseTime) * speed).toLong())

    /** The handle only has to be non-zero: each player has its own shadow. */
    @Implementation
    protected fun nativeInit(platform: String, model: String, manufacturer: String, release: String, sdkInt: Int,
                             qnsdkVersion: String, packageName: String, reserved: String, authId: String,
                             logLevel: Int, localStorageDir: String): Long {
        report(QPlayerState.INIT)
        return 1L
    }

    @Implementation
    protected fun nativeSetLogLevel(pointer: Long, value: Int) = true

    @Implementation
    protected fun nativeSetDecoderType(pointer: Long, value: Int) = true

    @Implementation
    protected fun nativeSetSeekMode(pointer: Long, value: Int) = true

    @Implementation
    protected fun nativeSetRenderRatio(pointer: Long, value: Int) = true

    @Implementation
    protected fun nativeSetStartAction(pointer: Long, value: Int): Boolean {
        startAction = value
        return true
    }

    @Implementation
    protected fun nativeSetSpeed(pointer: Long, value: Float): Boolean {
        basePosition = position
        baseTime = SystemClock.uptimeMillis()
        speed = value
        notify(QPlayerNotify.NOTIFY_EVENT_SPEED_CHANGE) { putFloat(QPlayerNotifyParamKeys.SPEED.value, value) }
        return true
    }

    @Implementation
    protected fun nativePlay(pointer: Long, mediaModel: QMediaModel?, startVideoPlayMS: Long): Boolean {
        open(mediaModel ?: return false, startVideoPlayMS, QPlayerState.PREPARE)
        return true
    }

    /** Plays what a started QMediaItemJNI preloaded; the item is then USED. */
    @Implementation
    protected fun nativePlayMediaItem(pointer: Long, playMediaPointer: Long): Boolean {
        val item = ShadowQMediaItemJNI.items[playMediaPointer]?.takeIf { it.use() } ?: return false
        open(item.model!!, item.startPos, QPlayerState.MEDIA_ITEM_PREPARE)
        return true
    }

    @Implementation
    protected fun nativePauseRender(pointer: Long): Boolean {
        if (state != QPlayerState.PLAYING) return refuse("pauseRender")
        handler.removeCallbacks(tick)
        basePosition = position
        report(QPlayerState.PAUSED_RENDER)
        return true
    }

    @Implementation
    protected fun nativeResumeRender(pointer: Long): Boolean {
        if (state != QPlayerState.PAUSED_RENDER) return refuse("resumeRender")
        play()
        return true
    }

    /** A seek ends where it began: PLAYING goes on playing, PAUSED_RENDER and COMPLETED stay paused. */
    @Implementation
    protected fun nativeSeek(pointer: Long, position: Long): Boolean {
        val playing = state == QPlayerState.PLAYING
        if (!playing && state != QPlayerState.PAUSED_RENDER && state != QPlayerState.COMPLETED) {
            notify(QPlayerNotify.NOTIFY_STATE_SEEKING_FAILED)
            return false
        }
        handler.removeCallbacks(tick)
        basePosition = position.coerceIn(0L, duration)
        report(QPlayerState.SEEKING)
        notify(QPlayerNotify.NOTIFY_STATE_SEEKING_SUCCESS)
        notifyProgress(basePosition)
        if (playing) play() else report(QPlayerState.PAUSED_RENDER)
        return true
    }

    @Implementation
    protected fun nativeStop(pointer: Long): Boolean {
        handler.removeCallbacks(tick)
        if (url != null) report(QPlayerState.STOPPED)
        url = null
        duration = 0L
        basePosition = 0L
        return true
    }

    /** Stops, then reports RELEASE and END; the tree's control handler answers END with unInit. */
    @Implementation
    protected fun nativeRelease(pointer: Long): Boolean {
        nativeStop(pointer)
        report(QPlayerState.RELEASE)
        report(QPlayerState.END)
        return true
    }

    private fun open(model: QMediaModel, start: Long, prepare: QPlayerState) {
        handler.removeCallbacks(tick)
        url = (model.streamElements.firstOrNull { it.isSelected } ?: model.streamElements.firstOrNull())?.url
        report(prepare)
        val url = url
        if (url.isNullOrEmpty()) return report(QPlayerState.ERROR)
        duration = durationOf(url)
        basePosition = start.coerceIn(0L, duration)
        notify(QPlayerNotify.NOTIFY_INPUT_STREAM_OPEN) {
            putLong(QPlayerNotifyParamKeys.STREAM_DURATION.value, duration)
            putString(QPlayerNotifyParamKeys.URL.value, url)
        }
        notify(QPlayerNotify.NOTIFY_SCREEN_RENDER_FIRST_FRAME)
        if (startAction == QPlayerSetting.QPlayerStart.QPLAYER_START_SETTING_PAUSE.value) report(QPlayerState.PAUSED_RENDER)
        else play()
    }

    private fun durationOf(url: String): Long = try {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(url, emptyMap())
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull().also { retriever.release() }
    } catch (e: RuntimeException) {
        null
    } ?: DEFAULT_DURATION_MS

    private fun play() {
        baseTime = SystemClock.uptimeMillis()
        report(QPlayerState.PLAYING)
        handler.postDelayed(tick, TICK_MS)
    }

    private fun progress() {
        val now = position
        notifyProgress(now)
        if (now < duration) {
            handler.postDelayed(tick, TICK_MS)
        } else {
            basePosition = now
            report(QPlayerState.COMPLETED)
        }
    }

    private fun refuse(command: String): Boolean {
        notify(QPlayerNotify.NOTIFY_EVENT_LOOP_COMMOND_NOT_ALLOW) {
            putString(QPlayerNotifyParamKeys.COMMAND_NAME.value, command)
            putInt(QPlayerNotifyParamKeys.PLAYER_STATE.value, state.value)
        }
        return false
    }

    private fun notifyProgress(position: Long) =
        notify(QPlayerNotify.NOTIFY_RENDER_PROGRESS) { putLong(QPlayerNotifyParamKeys.CURRENT_RENDER_PROGRESS.value, position) }

    private fun report(newState: QPlayerState) {
        state = newState
        ReflectionHelpers.callInstanceMethod<Unit>(player, "onStateChangedFromNative", from(Integer.TYPE, newState.value))
    }

    private fun notify(id: QPlayerNotify, fill: Bundle.() -> Unit = {}) {
        ReflectionHelpers.callInstanceMethod<Unit>(player, "onNotifyFromNative",
            from(Integer.TYPE, id.value), from(Bundle::class.java, Bundle().apply(fill)))
    }
}
