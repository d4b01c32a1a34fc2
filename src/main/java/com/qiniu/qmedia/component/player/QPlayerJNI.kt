/*
 * Wraps a native player instance that is held as a Long handle. init creates the instance from
 * device and app details, and each control or render method forwards to a matching external
 * function only while that handle is non-zero, returning false otherwise. Native code calls
 * onStateChangedFromNative and onNotifyFromNative, which turn integer codes into enums and post
 * them to a main-looper Handler, so listeners run on the main thread. A state change to INIT
 * starts the screen render thread, and release stops it. Calls go in this order: init, then
 * playback and settings, then release and unInit; unInit clears the handle so a later init can
 * create a new instance.
 */
package com.qiniu.qmedia.component.player

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.util.Log
import android.view.Surface
import androidx.annotation.Keep

/**
 * mLogLevel is passed to nativeInit and replaced by setLogLevel, and soName goes to
 * QPlayerSoLoader.load in the init block.
 */
class QPlayerJNI(private var mLogLevel: QLogLevel,
                 private val mLocalStorageDir : String,
                 private val mAuthorId: String,
                 soName: String? = null
) : QIPlayerStateChangeListenerCollection, QIPlayerControlHandler,
        QIPlayerRenderHandler {

    companion object {
        const val TAG = "QPlayerJNI"
        /**
         * Index into the current thread's stack trace whose file name and line number log puts in
         * front of each message.
         */
        private const val LOG_STACK_TRACE_INDEX = 3
    }

    /**
     * The value of each entry becomes Message.what in mPlayerHandler, which tells state changes
     * from notifications.
     */
    enum class MessageIdentify(val value: Int) {
        PLAYER_STATE_CHANGE(1),
        PLAYER_NOTIFIY(2);
    }

    @Keep
    private var mNativePlayerPointer: Long = 0


    private var mWakeLock: PowerManager.WakeLock? = null

    /**
     * Runs when the object is constructed, so the native library is loaded before any external
     * method can be reached.
     */
    init {
        QPlayerSoLoader.load(soName)
    }

    /**
     * Both lists are iterated in insertion order by mPlayerHandler. A listener added twice is
     * called twice, and remove drops only its first occurrence.
     */
    private var mPlayerStateChangeListeners: MutableList<QIPlayerStateChangeListener> = mutableListOf()
    private var mPlayerNotifiyListeners : MutableList<QIPlayerNotifyListener> = mutableListOf()

    /**
     * Written only inside handleMessage, on the main thread, just before the listeners are called.
     */
    private var mCurrentPlayerState: QPlayerState = QPlayerState.NONE
    private val mQScreenRenderThread = QScreenRenderThread(this)

    /**
     * Native callbacks can arrive on any thread, so they are marshalled through the main looper
     * and all listener calls happen there in posting order.
     */
    private val mPlayerHandler: Handler =
            object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    when(msg.what) {
                        MessageIdentify.PLAYER_STATE_CHANGE.value -> {
                            val changeState = msg.obj as QPlayerState
                            // The state is stored before the listeners run, so each listener is
                            // passed the value just received.
                            mCurrentPlayerState = changeState
                            for (item in mPlayerStateChangeListeners) {
                                item.onStateChanged(mCurrentPlayerState)
                            }

                            // Rendering starts only after every state listener has seen INIT.
                            if (changeState == QPlayerState.INIT) {
                                mQScreenRenderThread.startRender()
                            }
                        }

                        MessageIdentify.PLAYER_NOTIFIY.value -> {
                            val notify = msg.obj as QPlayerNotify
                            // The Bundle set by onNotifyFromNative is handed unchanged to every
                            // notify listener.
                            val bundle = msg.data
                            for (item in mPlayerNotifiyListeners) {
                                item.onNotify(notify, bundle)
                            }
                        }
                    }
                }
            }

    /**
     * Called from native code. QPlayerNotify.valueOf maps an unknown code to NONE, so a code of
     * 10002 becomes NOTIFY_SCREEN_RENDER_FIRST_FRAME, while a code of 5 is still delivered, as
     * NONE.
     */
    @Keep
    private fun onNotifyFromNative(code: Int, bundle: Bundle) {
        val msg = mPlayerHandler.obtainMessage(
                MessageIdentify.PLAYER_NOTIFIY.value)
        msg.obj = QPlayerNotify.valueOf(code)
        msg.setData(bundle)
        mPlayerHandler.sendMessage(msg)
    }

    /**
     * The code is converted with QPlayerState.valueOf on the calling thread, then posted so the
     * listeners run on the main thread.
     */
    @Keep
    private fun onStateChangedFromNative(code: Int) {
        val msg = mPlayerHandler.obtainMessage(
            MessageIdentify.PLAYER_STATE_CHANGE
                .value)
        msg.obj = QPlayerState.valueOf(code)
        mPlayerHandler.sendMessage(msg)
    }

    /**
     * Like the other forwarding methods, this returns false without a native call when no instance
     * exists, and otherwise returns the native result.
     */
    override fun forceAuthenticationFromNetwork(): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeForceAuthenticationFromNetwork(mNativePlayerPointer)
        }
    }

    /**
     * A second init while a handle exists returns false and keeps the old instance. Success means
     * nativeInit returned a non-zero handle.
     */
    @Keep
    override fun init(context: Context): Boolean {
        return if (mNativePlayerPointer != 0L) {
            false
        } else {
            // The arguments must stay in the order of nativeInit's parameters: platform, model,
            // manufacturer, release, sdkInt, SDK version string, package name, reserved, author
            // id, log level and storage directory.
            mNativePlayerPointer = nativeInit("",
                Build.MODEL, Build.MANUFACTURER, Build.VERSION.RELEASE, Build.VERSION.SDK_INT,
                "1.2.3", getPacketName(context), "", mAuthorId, mLogLevel.level, mLocalStorageDir)
            mNativePlayerPointer != 0L
        }
    }

    fun log(level: QLogLevel, log: String) : Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            val stack = Thread.currentThread().stackTrace
            val traceInfo =  if (stack[LOG_STACK_TRACE_INDEX] == null) "" else "T" + Thread.currentThread().id + " " + stack[LOG_STACK_TRACE_INDEX].fileName + " L"  + stack[LOG_STACK_TRACE_INDEX].lineNumber + " "
            nativeLog(mNativePlayerPointer, level.level, traceInfo + log)
        }
    }

    override fun pauseRender(): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativePauseRender(mNativePlayerPointer)
        }
    }

    override fun playMediaItem(mediaItem: QMediaItemContext): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            // Playback is done on the native side; only the media item's native pointer crosses
            // the boundary.
            if (nativePlayMediaItem(mNativePlayerPointer, mediaItem.mQPlayMediaJNI.mNativePlayMediaPointer)) {
                return true
            }
            return false
        }
    }

    override fun playMediaModel(mediaModel: QMediaModel, position: Long): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            // position is passed to the native start-time parameter, startVideoPlayMS.
            if (nativePlay(mNativePlayerPointer, mediaModel, position)) {
                return true
            }
            return false
        }
    }

    /**
     * nativeRelease runs first and its result is returned, but the render thread is stopped
     * whatever that result is. The handle stays set; only unInit clears it.
     */
    @Keep
    override fun release(): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            val result = nativeRelease(mNativePlayerPointer)
            mQScreenRenderThread.stopRender()
            result
        }
    }

    /**
     * Forwards one frame's timestamp to the native renderer while an instance exists.
     */
    fun renderOneFrame(timestamp: Long) : Boolean {
        return  if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeRenderOneFrame(mNativePlayerPointer, timestamp)
        }
    }

    override fun resumeRender(): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeResumeRender(mNativePlayerPointer)
        }
    }

    @Keep
    override fun seek(position: Long): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeSeek(mNativePlayerPointer, position)
        }
    }

    @Keep
    override fun setBlindType(type: QPlayerSetting.QPlayerBlind): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeSetBlindType(mNativePlayerPointer, type.value)
        }
    }

    @Keep
    override fun setDecodeType(type: QPlayerSetting.QPlayerDecoder): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeSetDecoderType(mNativePlayerPointer, type.value)
        }
    }

    @Keep
    override fun setLogLevel(level: QLogLevel): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            // The new level is kept in mLogLevel only when an instance exists, whether or not the
            // native call succeeds.
            mLogLevel = level
            nativeSetLogLevel(mNativePlayerPointer, level.level)
        }
    }

    override fun setMute(mute: Boolean): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeSetMute(mNativePlayerPointer, mute)
        }
    }

    override fun setPanoramaViewRotate(yaw: Float, pitch: Float): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeSetPanoramaViewRotate(mNativePlayerPointer, yaw, pitch)
        }
    }

    @Keep
    override fun setRenderRatio(ratio: QPlayerSetting.QPlayerRenderRatio): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeSetRenderRatio(mNativePlayerPointer, ratio.value)
        }
    }

    override fun setSEIEnable(enable: Boolean): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeSetSEIEnable(mNativePlayerPointer, enable)
        }
    }

    @Keep
    override fun setSeekMode(mode: QPlayerSetting.QPlayerSeek): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeSetSeekMode(mNativePlayerPointer, mode.value)
        }
    }

    @Keep
    override fun setSpeed(speed: Float): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeSetSpeed(mNativePlayerPointer, speed)
        }
    }

    override fun setStartAction(action: QPlayerSetting.QPlayerStart): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeSetStartAction(mNativePlayerPointer, action.value)
        }
    }

    @Keep
    override fun setSurface(surface: Surface?): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            // A null surface is passed through to native code as is.
            nativeSetSurfaceHolder(mNativePlayerPointer, surface)
        }
    }

    override fun shootVideo() : Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            // The async flag is always true here.
            nativeShootVideo(mNativePlayerPointer, true)
        }
    }

    @Keep
    override fun stop(): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeStop(mNativePlayerPointer)
        }
    }

    override fun switchQuality(userType: String, urlType: QURLType, index: Int, force: Boolean): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            // The URL type is sent as its integer value, together with the user type, index and
            // force flag.
            nativeSwitchQuality(mNativePlayerPointer, userType, urlType.value, index, force)
        }
    }

    override fun synchSurfaceSize(width: Int, height: Int): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeSynchSurfaceSize(mNativePlayerPointer, width, height)
        }
    }

    /**
     * Returns true whenever a handle existed, whatever nativeUninit reports. The handle is then
     * set to 0, so every later call returns false until init runs again.
     */
    @Keep
    fun unInit(): Boolean {
        return if (mNativePlayerPointer == 0L) {
            false
        } else {
            nativeUninit(mNativePlayerPointer)
            mNativePlayerPointer = 0L
            Log.i(TAG, "android platform unInit")
            true
        }
    }

    /**
     * Supplies the application's package name to nativeInit.
     */
    private fun getPacketName(context: Context): String {
        return context.applicationInfo.packageName
    }

    // native call

    @Keep
    private external fun nativeForceAuthenticationFromNetwork(nativePointer : Long): Boolean

    /**
     * Returns the new native handle, which init stores; 0 is treated as failure.
     */
    @Keep
    private external fun nativeInit(platform: String, model: String, manufacturer: String,
                                    release: String, sdkInt: Int, qnsdkVersion: String,
                                    packageName: String, reserved: String, auth_id: String, logLevel : Int, localStorageDir: String): Long

    @Keep
    private external fun nativePauseRender(nativePointer: Long): Boolean

    @Keep
    private external fun nativePlayMediaItem(nativePointer: Long, playMediaPointer : Long): Boolean

    @Keep
    private external fun nativePlay(nativePointer: Long, mediaModel : QMediaModel?, startVideoPlayMS: Long): Boolean

    @Keep
    private external fun nativeRelease(nativePointer: Long): Boolean

    @Keep
    private external fun nativeRenderOneFrame(nativePointer: Long, timestamp: Long): Boolean

    @Keep
    private external fun nativeResumeRender(nativePointer: Long): Boolean

    @Keep
    private external fun nativeSeek(nativePointer: Long, position: Long): Boolean

    @Keep
    private external fun nativeSetBlindType(nativePointer: Long, value: Int): Boolean

    @Keep
    private external fun nativeSetDecoderType(nativePointer: Long, value: Int): Boolean

    @Keep
    private external fun nativeSetLogLevel(nativePointer: Long, value: Int): Boolean

    @Keep
    private external fun nativeSetMute(nativePointer: Long, value: Boolean): Boolean

    @Keep
    private external fun nativeSetPanoramaViewRotate(nativePointer: Long, yaw: Float, pitch: Float): Boolean

    @Keep
    private external fun nativeSetRenderRatio(nativePointer: Long, value: Int): Boolean

    @Keep
    private external fun nativeSetSEIEnable(nativePointer: Long, value: Boolean): Boolean

    @Keep
    private external fun nativeSetSeekMode(nativePointer: Long, value: Int): Boolean

    @Keep
    private external fun nativeSetSpeed(nativePointer: Long, value: Float): Boolean

    @Keep
    private external fun nativeSetStartAction(nativePointer: Long, value: Int): Boolean

    @Keep
    private external fun nativeSetSurfaceHolder(nativePointer: Long, surface: Any?): Boolean

    @Keep
    private external fun nativeSetVolume(nativePointer: Long, volume: Int): Boolean

    @Keep
    private external fun nativeShootVideo(nativePointer: Long, async: Boolean): Boolean

    @Keep
    private external fun nativeStop(nativePointer: Long): Boolean

    @Keep
    private external fun nativeSwitchQuality(nativePointer: Long, userType: String, urlType: Int, index : Int, force: Boolean): Boolean

    @Keep
    private external fun nativeSynchSurfaceSize(nativePointer: Long, width: Int, height: Int): Boolean

    @Keep
    private external fun nativeUninit(nativePointer: Long): Boolean

    @Keep
    private external fun nativeLog(nativePointer : Long, logLevel: Int, logString: String): Boolean

    @Keep
    private external fun nativePause(nativePointer : Long): Boolean

    @Keep
    private external fun nativeResume(nativePointer : Long): Boolean

    /**
     * Listeners added here receive every later state change on the main thread.
     */
    override fun addPlayerStateChangeListener(listener: QIPlayerStateChangeListener) {
        mPlayerStateChangeListeners.add(listener)
    }

    override fun removePlayerStateChangeListener(listener: QIPlayerStateChangeListener) {
        mPlayerStateChangeListeners.remove(listener)
    }

    /**
     * Clears all state listeners; rendering still starts on INIT because that step does not depend
     * on the list.
     */
    override fun removeAllPlayerStateChangeListener() {
        mPlayerStateChangeListeners.clear()
    }

    /**
     * Notify listeners can be registered only from within this module and receive the notify code
     * together with its Bundle.
     */
    internal fun addPlayerNotifyListener(listener: QIPlayerNotifyListener) {
        mPlayerNotifiyListeners.add(listener)
    }

    internal fun removePlayerNotifyListener(listener: QIPlayerNotifyListener) {
        mPlayerNotifiyListeners.remove(listener)
    }

    internal fun removeAllPlayerNotifyListener() {
        mPlayerNotifiyListeners.clear()
    }
}
