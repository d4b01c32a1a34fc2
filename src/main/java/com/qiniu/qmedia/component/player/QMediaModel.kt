/*
 * Holds the ordered stream elements of one source and its live flag.
 */
package com.qiniu.qmedia.component.player

class QMediaModel(
    val streamElements: Array<QStreamElement>,
    val isLive: Boolean
)
