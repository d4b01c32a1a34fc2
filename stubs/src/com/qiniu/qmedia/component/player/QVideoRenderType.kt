/*
 * Stand-in for Qiniu QPlayer2's QVideoRenderType (the SDK isn't served here): how a stream's picture is laid
 * out, the default of QMediaModelBuilder.addElement. The number is this stand-in's own.
 */
package com.qiniu.qmedia.component.player

enum class QVideoRenderType(val value: Int) {
    PLANE(0)
}
