/*
 * Derives quality lists from a model's stream elements in their stored order. QAUDIO_AND_VIDEO
 * elements appear in both the audio and the video list. A model with no matching elements yields
 * an empty list.
 */
@file:JvmName("QMediaModelKt")

package com.qiniu.qmedia.component.player

/**
 * 获取支持的音频清晰度列表
 */
fun QMediaModel.getAudioQualityList(): List<QQuality> {
    val audioQualityList = arrayListOf<QQuality>()
    this.streamElements.forEach {
        if (it.urlType == QURLType.QAUDIO.value||it.urlType == QURLType.QAUDIO_AND_VIDEO.value) {
            audioQualityList.add(
                QQuality(
                    it.userType,
                    QURLType.valueOf(it.urlType),
                    it.quality
                )
            )
        }
    }

    return audioQualityList
}

/**
 * 获取支持的视频清晰度列表
 */
fun QMediaModel.getVideoQualityList(): List<QQuality> {
    val videoQualityList = arrayListOf<QQuality>()
    this.streamElements.forEach {
        if (it.urlType == QURLType.QVIDEO.value||it.urlType == QURLType.QAUDIO_AND_VIDEO.value) {
            videoQualityList.add(
                QQuality(
                    it.userType,
                    QURLType.valueOf(it.urlType),
                    it.quality
                )
            )
        }
    }
    return videoQualityList
}
