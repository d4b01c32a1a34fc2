/*
 * Stand-in for Qiniu QPlayer2's QLogLevel (the SDK, qplayer2-core, isn't served here): the log levels the app
 * and the tree's player classes pass on. The numbers are this stand-in's own (android.util.Log's priorities).
 */
package com.qiniu.qmedia.component.player

enum class QLogLevel(val level: Int) {
    LOG_VERBOSE(2),
    LOG_INFO(4)
}
