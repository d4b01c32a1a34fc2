/*
 * Wraps one native media item behind a pointer created during construction. It loads the native
 * library, creates the native object with device details, and forwards start, pause, resume, stop,
 * used, log-level and log calls to it. Every forwarding method returns false once the pointer is
 * 0, and unInit sets it to 0 after releasing the native side. Native callbacks become Handler
 * messages on the main looper, so the cached state and all listener callbacks run on the main
 * thread, in the order the listeners were added.
 */
package com.qiniu.qmedia.component.player

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 私有类，个人不要使用这个类
 */
class QMediaItemJNI(
    private val mModel: QMediaModel,
    private val mStartPos: Long,
    logLevel: QLogLevel,
    localStorageDir: String,
    soLibraryName: String?
) :
    QIMediaItemStateChangeListenerCollection,
    QIMediaItemControlHandler,
    QIMediaItemUsedHandler,
    QIMediaItemLogHandler {

    /**
     * Listeners run in insertion order. Adding the same listener twice makes it run twice, and
     * remove drops only its first occurrence.
     */
    private var mMediaItemStateChangeListeners = mutableListOf<QIMediaItemStateChangeListener>()
    private var mMediaItemNotifiyListeners = mutableListOf<QIMediaItemNotifyListener>()


    /**
     * Holds the last state delivered by a state message and starts at NONE. Only the main-thread
     * handler writes it.
     */
    private var mCurrentState = QMediaItemState.NONE
    private var mLogLevel: QLogLevel = logLevel

    /**
     * The handler is bound to the main looper, so whatever thread native code reports from,
     * listeners are called on the main thread.
     */
    private val mPlayerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MessageIdentify.PLAY_MEDIA_STATE_CHANGE.value -> {
                    // The cast relies on onStateChangedFromNative always putting a QMediaItemState
                    // in obj for this id.
                    mCurrentState = msg.obj as QMediaItemState
                    mMediaItemStateChangeListeners.forEach {
                        it.onStateChanged(mCurrentState)
                    }
                }
                MessageIdentify.PLAY_MEDIA_NOTIFIY.value -> {
                    val notify = msg.obj as QMediaItemNotify
                    // The Bundle comes from onNotifyFromNative, which stores it as the message
                    // data, and each notify listener receives that same Bundle.
                    val bundle = msg.data
                    mMediaItemNotifiyListeners.forEach{
                        it.onNotify(notify, bundle)
                    }
                }
            }
        }
    }

    /**
     * These ids tell the two kinds of messages posted to mPlayerHandler apart.
     */
    enum class MessageIdentify(val value: Int) {
        PLAY_MEDIA_STATE_CHANGE(1),
        PLAY_MEDIA_NOTIFIY(2)
    }

    /********************************* JNI *************************************** */
    @Suppress("PropertyName")
    internal var mNativePlayMediaPointer: Long

    /**
     * The library must load before nativeInit, because external functions can only be called after
     * their library is loaded. A returned pointer of 0 makes every later call return false.
     */
    init {
        QPlayerSoLoader.load(soLibraryName)
        mNativePlayMediaPointer = nativeInit(
            "",
            Build.MODEL,
            Build.MANUFACTURER,
            Build.VERSION.RELEASE,
            Build.VERSION.SDK_INT,
            "",
            "",
            "",
            logLevel.level,
            localStorageDir
        )
    }


    /**
     * Returns the native handle that every other external function takes as its pointer argument.
     */
    private external fun nativeInit(
        authorizationKey: String,
        name: String,
        brand: String,
        systemVersion: String,
        sdkVersion: Int,
        tag1: String,
        tag2: String,
        tag3: String,
        logLevel: Int,
        localStorageDir: String
    ): Long

    private external fun nativeSetLogLevel(pointer: Long, logLevel: Int): Boolean
    private external fun nativeStart(
        pointer: Long,
        model: QMediaModel,
        startPos: Long
    ): Boolean

    private external fun nativeUsed(pointer: Long): Boolean
    private external fun nativePause(pointer: Long): Boolean
    private external fun nativeResume(pointer: Long): Boolean
    private external fun nativeStop(pointer: Long): Boolean
    private external fun nativeUnInit(pointer: Long): Boolean
    private external fun nativeLog(pointer: Long, level: Int, log: String): Boolean

    /**
     * Called from native code. The Int goes through QMediaItemState.valueOf, so 103 becomes PAUSED
     * and an unknown code becomes NONE before it is posted to the main thread.
     */
    private fun onStateChangedFromNative(state: Int) {
        val message =
            mPlayerHandler.obtainMessage(MessageIdentify.PLAY_MEDIA_STATE_CHANGE.value)
        message.obj = QMediaItemState.valueOf(state)
        mPlayerHandler.sendMessage(message)
    }

    /**
     * Called from native code. For example, 40005 maps to NOTIFY_INPUT_STREAM_IO_ERROR, and the
     * Bundle travels as the message data.
     */
    private fun onNotifyFromNative(notify: Int, bundle: Bundle) {
        val message =
            mPlayerHandler.obtainMessage(MessageIdentify.PLAY_MEDIA_NOTIFIY.value)
        message.obj = QMediaItemNotify.valueOf(notify)
        message.data = bundle
        mPlayerHandler.sendMessage(message)
    }


    override fun log(level: QLogLevel, log: String): Boolean {
        if (mNativePlayMediaPointer == 0L) { // 指针无效
            return false
        }
        var threadName = ""
        val tempStackTraceElement = Thread.currentThread().stackTrace[LOG_STACK_TRACE_INDEX]
        if (tempStackTraceElement != null) {
            threadName = "T" + Thread.currentThread()
                .id + " " + tempStackTraceElement.fileName + " L" + tempStackTraceElement.lineNumber + " "
            if (threadName == null) {
                threadName = ""
            }
        }
        val message = threadName + log
        return nativeLog(mNativePlayMediaPointer, level.level, message)
    }

    override fun pause(): Boolean {
        if (mNativePlayMediaPointer == 0L) { // 指针无效
            return false
        }

        return nativePause(mNativePlayMediaPointer)
    }

    override fun resume(): Boolean {
        if (mNativePlayMediaPointer == 0L) { // 指针无效
            return false
        }

        return nativeResume(mNativePlayMediaPointer)
    }

    override fun setLogLevel(level: QLogLevel): Boolean {
        if (mNativePlayMediaPointer == 0L) { // 指针无效
            return false
        }
        // The level is cached before the native call, so it changes even if nativeSetLogLevel
        // returns false.
        mLogLevel = level
        return nativeSetLogLevel(mNativePlayMediaPointer, level.level)
    }

    override fun start(): Boolean {
        if (mNativePlayMediaPointer == 0L) { // 指针无效
            return false
        }

        // Passes the model and start position fixed at construction, so every start call uses the
        // same source and offset.
        return nativeStart(mNativePlayMediaPointer, mModel, mStartPos)
    }

    override fun stop(): Boolean {
        if (mNativePlayMediaPointer == 0L) { // 指针无效
            return false
        }

        return nativeStop(mNativePlayMediaPointer)
    }

    /**
     * 解除jni层关联
     */
    fun unInit(): Boolean {
        if (mNativePlayMediaPointer == 0L) { // 指针无效
            return false
        }
        // The native result is ignored. Zeroing the pointer makes this method return true only
        // once, and every later call returns false.
        nativeUnInit(mNativePlayMediaPointer)
        mNativePlayMediaPointer = 0
        return true
    }

    override fun used(): Boolean {
        if (mNativePlayMediaPointer == 0L) { // 指针无效
            return false
        }
        return nativeUsed(mNativePlayMediaPointer)
    }

    override fun removePlayMediaStateChangeListener(listener: QIMediaItemStateChangeListener) {
        mMediaItemStateChangeListeners.remove(listener)
    }


    override fun removeAllPlayMediaStateChangeListener() {
        mMediaItemStateChangeListeners.clear()
    }

    override fun addMediaItemStateChangeListener(listener: QIMediaItemStateChangeListener) {
        mMediaItemStateChangeListeners.add(listener)
    }

    /**
     * Notify listeners are kept apart from state listeners and are reached only through the
     * PLAY_MEDIA_NOTIFIY message.
     */
    internal fun addPlayerNotifyListener(listener: QIMediaItemNotifyListener) {
        mMediaItemNotifiyListeners.add(listener)
    }

    internal fun removePlayerNotifyListener(listener: QIMediaItemNotifyListener) {
        mMediaItemNotifiyListeners.remove(listener)
    }

    internal fun removeAllPlayerNotifyListener() {
        mMediaItemNotifiyListeners.clear()
    }

    companion object {
        //用于输出日志时获取日志所在上层堆栈的文件和行号
        private const val LOG_STACK_TRACE_INDEX = 3
    }
}
