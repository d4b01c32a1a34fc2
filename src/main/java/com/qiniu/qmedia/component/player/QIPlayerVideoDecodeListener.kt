package com.qiniu.qmedia.component.player

/**
 *  解码监听视频能否硬解码
 */
interface QIPlayerVideoDecodeListener {
    /**
     * Video decode type callback
     *
     * @param decoderType QPlayerDecodeType
     */
    fun onVideoDecodeByType(decoderType: QPlayerDecodeType?)

    /**
     * Callback when the codec format is not supported
     *
     * @param format Format information
     */
    fun notSupportCodecFormat(format: Int)
}
