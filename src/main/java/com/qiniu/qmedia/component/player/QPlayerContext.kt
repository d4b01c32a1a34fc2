/*
 * Creates one QPlayerJNI and hands that same instance to both the control handler and the render
 * handler.
 */
package com.qiniu.qmedia.component.player

class QPlayerContext(logLevel: QLogLevel, localStorageDir: String, authorId: String = "") {

    private val mQPlayerJNI = QPlayerJNI(logLevel, localStorageDir, authorId)

    val playerControlHandler: QPlayerControlHandler = QPlayerControlHandler(mQPlayerJNI)

    val playerRenderHandler: QPlayerRenderHandler = QPlayerRenderHandler(mQPlayerJNI)
}
