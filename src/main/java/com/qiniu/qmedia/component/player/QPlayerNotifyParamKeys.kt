/*
 * Each constant pairs a notification parameter with the string key stored in `value`. The trailing
 * notes give the value type the key carries. Several keys differ from their constant names
 * (`CURRENT_RENDER_PROGRESS` is "current_progress", `CONNECT_RETRY_TIME` is "retry_time"), so
 * lookups must use `value` and not `name`.
 */
package com.qiniu.qmedia.component.player

enum class QPlayerNotifyParamKeys(val value:String) {
    STREAM_DURATION("stream_duration"), //long
    CURRENT_RENDER_PROGRESS("current_progress"), //long
    FPS("fps"),  //double
    DOWNLOAD_BIT("download_bits"),  //long
    BUFFER_PROGRESS("buffer_progress"), //float
    BITE_RATE("bite_rate"),  //int
    SCREEN_RENDER_FIRST_FRAME_ELAPSED_TIME("screen_render_first_frame_time"), //long

    COMMAND_NAME("command_name"),  //String

    PLAYER_STATE("player_state"), // int
    MEDIA_ITEM_STATE("media_item_state"), // int

    USER_TYPE("user_type"), //string
    URL_TYPE("url_type"),  //int
    OLD_QUALITY("old_quality"),  //int
    NEW_QUALITY("new_quality"),  //int
    QUALITY_SERIAL("quality_serial"),  //int
    QUALITY("quality"),  //int

    NETWORK_ERROR("network_error"),  //int
    CONNECT_RETRY_TIME("retry_time"), //long

    URL("url"), //String
    SPEED("speed"),  //float
    DECODE_TYPE("decode_type"),  //int
    CODEC_ID("codec_id"), //int
    SEI_DATA("sei_data"), // sei_data

    /**
     * The constants from here down carry no type note.
     */
    AUTHENTICATION_ERROR_TYPE("authentication_error_type"),

    SHOOT_VIDEO_IMAGE("shoot_image"),
    SHOOT_VIDEO_WIDTH("shoot_width"),
    SHOOT_VIDEO_HEIGHT("shoot_height"),
    SHOOT_VIDEO_TYPE("shoot_type"),

    AUDIO_VOLUME("audio_volume"),

    VIDEO_WIDTH("video_width"),
    VIDEO_HEIGHT("video_height"),

    MUTE_STATE("mute_state")
}
