package com.qiniu.qmedia.component.player

/**
 *  视频播放监听播放器第一帧渲染时间
 */
interface QIPlayerRenderListener {
    /**
     * Player first frame rendering callback
     *
     * @param time first frame render time
     */
    fun onFirstFrameRendered(time: Long)
}
