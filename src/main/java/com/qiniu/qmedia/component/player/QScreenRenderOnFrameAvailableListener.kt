/*
 * Forwards each frame-available callback to native code with the pointer given at construction.
 * The SurfaceTexture argument is not used.
 */
package com.qiniu.qmedia.component.player

import android.graphics.SurfaceTexture

internal class QScreenRenderOnFrameAvailableListener(private val mNativeScreenRnederPointer: Long) :
    SurfaceTexture.OnFrameAvailableListener {
    private external fun nativeNotifyRenderOneFrame(nativePointer: Long)

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        nativeNotifyRenderOneFrame(mNativeScreenRnederPointer)
    }
}
