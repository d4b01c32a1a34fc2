package com.qiniu.qmedia.component.player

/**
 * Codes sent from native code. The ranges group them by source: 10000s for render, 40000s for the
 * input stream, 50000s for decoding, and so on. The order of the entries does not follow the
 * numbers, for example 40010 comes after 40113.
 */
public enum class QPlayerNotify(val value: Int) {
    NONE(0),
    // 10000 - 13999 用户主要关注的
    // 10000 代表通过 render 模块(主要关注首屏渲染)
    NOTIFY_SCREEN_RENDER_START(10001), // 首屏渲染开始
    NOTIFY_SCREEN_RENDER_FIRST_FRAME(10002), // arg1 第一帧耗时(ms), arg2 为跟开始loading的时间间隔 ms
    NOTIFY_SCREEN_RENDER_END(10003), // 结束渲染
    /**
     * This code has no comment here and carries no documented arguments.
     */
    NOTIFY_SCREEN_RENDER_OVER_ONE_FRAME(10006),

    NOTIFY_VIDEO_RENDER_QUALITY_CHANGED(11004), // 当前质量，arg1 是当前渲染的质量，可以通过 arg2 来获取当前质量的码率
    NOTIFY_VIDEO_SEI_DATA(11005), // sei 的数据, key 为 seiDataKey , value 为对应的数据
    NOTIFY_VIDEO_SHOOT_SUCCESS(11006), // 截屏成功
    NOTIFY_VIDEO_SHOOT_FAILED(11007), // 截屏失败
    NOTIFY_VIDEO_RENDER_FRAME_SIZE_CHANGED(11008), // 当视频的帧大小改变的时候


    NOTIFY_AUDIO_RENDER_START(12002), // 开始首帧渲染
    NOTIFY_AUDIO_RENDER_END(12003), // 正常结束播放
    NOTIFY_AUDIO_RENDER_QUALITY_CHANGED(12007), // 当前质量，arg1 是当前渲染的质量，可以通过 arg2 来获取当前质量的码率
    NOTIFY_AUDIO_RENDER_VOLUME_CHANGED(12008), // 音量发生变化, 方式: 提供 getVolumeFromNotifyParam 和 getVolumePercentageFromNotifyParam 来获取通知的音量大小和 百分比值
    NOTIFY_AUDIO_RENDER_MUTE_STATE_CHANGED(12009), // 静音状态发生变化, 可以通过 getMuteStateFromNotifyParam 获取

    NOTIFY_RENDER_BUFFERRING_START(13000),  // 缓冲开始
    NOTIFY_RENDER_BUFFERRING_END(13001), // 缓冲结束
    NOTIFY_RENDER_PROGRESS(13002), // 进度更新通知, 此时需要通过请求来获取进度

    // 输入流
    NOTIFY_INPUT_STREAM_INVALID_URL(40001), // 非法的url
    NOTIFY_INPUT_STREAM_OPEN(40002), // 打开输入流, arg1 为要打开的 url
    // 40100 - 40500 为输入流的一些通用状态
    NOTIFY_INPUT_STREAM_IO_ERROR(40100),
    NOTIFY_INPUT_STREAM_OPEN_ERROR(40101), // 输入流打开失败
    NOTIFY_INPUT_STREAM_INVALID_DATA_ERROR(40102), // InvalidData
    NOTIFY_INPUT_STREAM_RECONNECT_START(40103), // 从服务器掉线情况下，重连事件
    NOTIFY_INPUT_STREAM_RECONNECT_END(40104), // arg1 : 0 表示成功， arg1 != 0 代表错误码

    NOTIFY_INPUT_STREAM_HTTP_OPEN_START(40110), // http协议打开开始
    NOTIFY_INPUT_STREAM_HTTP_OPEN_END(40111), // http协议打开结束

    NOTIFY_INPUT_STREAM_TCP_OPEN_START(40112), // tcp(rtmp/rtp/rtsp)协议打开开始
    NOTIFY_INPUT_STREAM_TCP_OPEN_END(40113), // tcp(rtmp/rtp/rtsp)协议打开结束

    // 质量切换状态
    NOTIFY_INPUT_STREAM_QUALITY_SWITCH_START(40010), // 质量切换开始
    NOTIFY_INPUT_STREAM_QUALITY_SWITCH_FAILED(40012), // 切换失败
    NOTIFY_INPUT_STREAM_QUALITY_SWITCH_CANCELED(40013), // 切换取消
    NOTIFY_INPUT_STREAM_QUALITY_SWITCH_RETRY_LATER(40014), // 服务器忙稍后重试此操作

    // 输入右面不支持的解码格式之类(40120 - 40130)
    NOTIFY_INPUT_STREAM_NOT_SUPPORT_CODEC_FORMAT(40120),

    // 50000 - 50999 解码模块
    NOTIFY_DECODE_FINISH(50001), // 正常结束
    NOTIFY_DECODE_INIT_ERROR(50004),
    NOTIFY_DECODE_VIDEO_DECODE_TYPE(50005),

    NOTIFY_STATE_MANAGER_CHANGE_STATE_NOT_ALLOW_ERROR(60001),
    NOTIFY_STATE_SEEKING_FAILED(61001),
    NOTIFY_STATE_SEEKING_SUCCESS(61002),
    NOTIFY_STATE_PREPARE_START_SEEK_FAILED(62001),

    // 渲染
    NOTIFY_RENDER_TRANSFORMER_INIT_ERROR(70002),
    NOTIFY_RENDER_TRANSFORMER_NOT_SUPPORT_TRANSFORM_FORMAT(70003),

    // 检测
    NOTIFY_DETECT_DOWNLOADING(80000),
    NOTIFY_DETECT_FPS(80001),
    NOTIFY_DETECT_BITRATE(80002),

    // 用户输入操作错误
    NOTIFY_EVENT_LOOP_COMMOND_NOT_ALLOW(90000),
    /**
     * This code lies outside the user-input error range named in the comment above, even though it
     * follows it.
     */
    NOTIFY_EVENT_SPEED_CHANGE(100000),

    NOTIFY_AUTHENTICATION_FAILED(110000),
    NOTIFY_AUTHENTICATION_SUCESS(110001);

    companion object {
        /**
         * This takes an Int, so it is a separate function from the enum's generated
         * valueOf(String) and cannot clash with it.
         */
        fun valueOf(code: Int) : QPlayerNotify
        {
            // This is a linear scan that returns the first match. Every value must stay unique, or
            // later entries with the same code can never be returned.
            for (state in values()) {
                if (state.value == code) {
                    return state
                }
            }
            // An unknown code gives NONE instead of throwing, so new native codes still reach the
            // listeners, but only as NONE.
            return NONE
        }
    }
}
