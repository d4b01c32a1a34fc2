package com.qiniu.qmedia.component.player

/**
 *  视频播放监听器 拍摄封面的监听
 */
interface QIPlayerShootVideoListener {
    /**
     * Video capture success callback
     *
     * @param data picture data
     * @param width picture width
     * @param height picture height
     * @param type Picture type
     */
    fun onShootSuccessful(data: ByteArray?, width: Int, height: Int, type: ShootVideoType?)

    /**
     * Video capture failed
     */
    fun onShootFailed()
    enum class ShootVideoType(val type: Int) {
        NONE(0),
        JPEG(1);

        companion object {
            /**
             * Any code without a match maps to NONE, the same value as code 0. JPEG is returned
             * only for code 1.
             */
            fun valueOf(type: Int): ShootVideoType {
                for (shootVideoType in values()) {
                    if (shootVideoType.type == type) {
                        return shootVideoType
                    }
                }
                return NONE
            }
        }
    }
}
