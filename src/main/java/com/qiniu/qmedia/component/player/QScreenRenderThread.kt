/*
 * Drives per-vsync rendering on its own HandlerThread. `startRender` starts that thread and sends
 * START, so the Choreographer used is the one bound to that looper. Each `doFrame` renders one
 * frame and re-posts itself, which keeps rendering until STOP removes the callback. `startRender`
 * can run only once per instance, because a started thread cannot be started again.
 */
package com.qiniu.qmedia.component.player

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.Choreographer

class QScreenRenderThread(private val mQPlayerJNI: QPlayerJNI) {

    enum class RenderCommand(val command: Int) {
        START(1),
        STOP(2)
    }

    /**
     * Stays null until `startRender`, so an earlier `stopRender` does nothing.
     */
    private var mWorkHandler: Handler? = null

    private val mHandlerThread = HandlerThread("QScreenRenderThread")

    private val mFrameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            mQPlayerJNI.renderOneFrame(frameTimeNanos)
            // Re-posting is what keeps the loop going; each callback fires only once.
            Choreographer.getInstance().postFrameCallback(this)
        }

    }

    fun startRender() {
        mHandlerThread.start()
        mWorkHandler = object : Handler(mHandlerThread.looper) {

            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    RenderCommand.START.command -> Choreographer.getInstance().postFrameCallback(mFrameCallback)
                    RenderCommand.STOP.command -> Choreographer.getInstance().removeFrameCallback(mFrameCallback)
                }
            }
        }

        val msg = Message.obtain()
        msg.what = RenderCommand.START.command
        mWorkHandler?.sendMessage(msg)
    }

    fun stopRender() {
        mWorkHandler?.let {
            val msg = Message.obtain()
            msg.what = RenderCommand.STOP.command
            it.sendMessage(msg)
            // `quitSafely` still handles messages already due, so STOP runs before the looper
            // exits.
            mHandlerThread.quitSafely()
        }
    }
}
