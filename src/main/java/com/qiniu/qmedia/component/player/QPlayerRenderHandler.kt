/*
 * Wraps the JNI player for rendering. Each surface, ratio, blind-mode and panorama setter passes
 * its arguments straight to the JNI object and returns its Boolean. Construction also registers a
 * notify listener on that JNI object, which turns the first-frame notification into a call to
 * every registered render listener.
 */
package com.qiniu.qmedia.component.player

import android.os.Bundle
import android.view.Surface
import com.qiniu.qmedia.component.player.QPlayerSetting.QPlayerBlind
import com.qiniu.qmedia.component.player.QPlayerSetting.QPlayerRenderRatio

/**
 * 播放器渲染帧处理
 */
class QPlayerRenderHandler(private val mQPlayerJNI: QPlayerJNI) : QIPlayerRenderHandler {

    /**
     * A plain list, so the same listener may appear more than once.
     */
    private val mQPlayerRenderListeners = mutableListOf<QIPlayerRenderListener>()

    /**
     * 添加渲染监听器
     */
    fun addPlayerRenderListener(qPlayerRenderListener: QIPlayerRenderListener){
        // A listener added twice is called twice for each first frame.
        mQPlayerRenderListeners.add(qPlayerRenderListener)
    }
    /**
     * 删除所有渲染监听器
     */
    fun removeAllPlayerRenderListener(){
        mQPlayerRenderListeners.clear()
    }

    /**
     * 删除渲染监听器
     */
    fun removePlayerRenderListener(qPlayerRenderListener: QIPlayerRenderListener){
        // Removes only the first matching entry.
        mQPlayerRenderListeners.remove(qPlayerRenderListener)
    }

    /**
     * Runs after the listener list above is initialised, so a notification arriving at once finds
     * an empty list rather than null.
     */
    init {
        mQPlayerJNI.addPlayerNotifyListener(object :QIPlayerNotifyListener{

            override fun onNotify(id: QPlayerNotify, bundle: Bundle?) {
                when(id) {
                    QPlayerNotify.NOTIFY_SCREEN_RENDER_FIRST_FRAME -> {
                        mQPlayerRenderListeners.forEach {
                            // Always reports 0L; the bundle is not read.
                            it.onFirstFrameRendered(0L)
                        }
                    }
                    else -> {

                    }
                }

            }
        })

    }

    /**
     * 设置surface
     */
    override fun setSurface(surface: Surface?): Boolean {
        return mQPlayerJNI.setSurface(surface)
    }

    /**
     * 同步surface size
     */
    override fun synchSurfaceSize(width: Int, height: Int): Boolean {
        return mQPlayerJNI.synchSurfaceSize(width,height)
    }

    /**
     * 设置render ratio
     */
    override fun setRenderRatio(qPlayerRenderRatio: QPlayerRenderRatio): Boolean {
        return mQPlayerJNI.setRenderRatio(qPlayerRenderRatio)
    }

    /**
     * 设置盲人模式
     */
    override fun setBlindType(qPlayerBlind: QPlayerBlind): Boolean {
        return mQPlayerJNI.setBlindType(qPlayerBlind)
    }

    override fun setPanoramaViewRotate(horizontal: Float, vertical: Float): Boolean {
        return mQPlayerJNI.setPanoramaViewRotate(horizontal,vertical)
    }
}
