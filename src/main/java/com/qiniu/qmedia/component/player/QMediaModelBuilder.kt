/*
 * Collects stream elements and packs them into a QMediaModel. QVIDEO elements are inserted at the
 * front and all other types are appended, so the most recently added video element always comes
 * first.
 */
package com.qiniu.qmedia.component.player

/**
 * 封装原则：外界不直接使用该类
 * 创建一个数据源。数据源可以包含多路流，以及多个清晰度的流。直播有时外界只有一个固定的流地址，没有清晰度。
 */
class QMediaModelBuilder {
    private val mediaElements = arrayListOf<QStreamElement>()

    fun addElement(
        userType: String,
        type: QURLType,
        quality: Int,
        url: String,
        isPrimary: Boolean, //如果是备份流，请将优先级设置为false
        referer:String = "",
        backupUrl: String = "",
        videoRenderType: QVideoRenderType = QVideoRenderType.PLANE
    ) {
        // Inserting at index 0 reverses the order of video elements: adding video A and then video
        // B gives the list B, A, followed by the non-video elements in call order.
        if (type == QURLType.QVIDEO) { // 视频流，需要考虑优先选择初始清晰度，所以让列表的第一个元素保持为视频流
            mediaElements.add(
                0,
                QStreamElement(
                    userType,
                    type.value,
                    quality,
                    url,
                    isPrimary,
                    backupUrl,
                    referer,
                    videoRenderType.value
                )
            )
        } else {
            mediaElements.add(
                QStreamElement(
                    userType,
                    type.value,
                    quality,
                    url,
                    isPrimary,
                    backupUrl,
                    referer,
                    videoRenderType.value
                )
            )
        }

    }

    /**
     * Copies the list into a new array without clearing it, so a later build also contains every
     * element added before it.
     */
    fun build(isLive: Boolean): QMediaModel {
        return  QMediaModel(mediaElements.toTypedArray(),isLive)
    }
}
