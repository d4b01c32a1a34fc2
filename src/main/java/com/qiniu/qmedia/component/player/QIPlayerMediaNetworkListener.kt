package com.qiniu.qmedia.component.player

/**
 *  视频媒体网络监听
 */
interface QIPlayerMediaNetworkListener {
    /**
     * Reconnection started
     *
     * @param url url
     * @param urlType QURLType
     * @param reason Error reason
     * @param count Number of reconnections
     */
    fun onReconnectStart(url: String?, urlType: QURLType?, reason: String?, count: Int)

    /**
     * Reconnection ended
     *
     * @param url url
     * @param urlType QURLType
     * @param reason Error reason
     * @param count Number of reconnections
     * @param error open error type
     */
    fun onReconnectEnd(
        url: String?,
        urlType: QURLType?,
        reason: String?,
        count: Int,
        error: OpenError?
    )

    /**
     * Opening the source failed
     *
     * @param url url
     * @param urlType QURLType
     * @param reason Error reason
     * @param error open error type
     */
    fun onOpenFailed(url: String?, urlType: QURLType?, reason: String?, error: OpenError?)
    enum class OpenError(val error: Int) {
        // The spelling UNKOWN is part of the enum name, so renaming it changes name() and the
        // built-in valueOf(String).
        UNKOWN(10000),
        NONE(0),
        IOERROR(-5),
        INTERRUPT(-1414092869),
        URL_INVALID(-875574520),
        FORMAT_INVALID(-1094995529);

        companion object {
            /**
             * Any status not listed maps to UNKOWN (10000), never to NONE (0). The match is a
             * linear scan over values().
             */
            fun valueOf(status: Int): OpenError {
                for (openError in values()) {
                    if (openError.error == status) {
                        return openError
                    }
                }
                return UNKOWN
            }
        }
    }
}
