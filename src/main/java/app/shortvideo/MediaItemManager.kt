/*
 * Keeps at most one player context per list position in a shared map keyed by position. startItem
 * reuses a live context, replaces one that stopped or errored, and creates and starts one when
 * none exists. stopAll stops every context and empties the map.
 */
package app.shortvideo

import com.qiniu.qmedia.component.player.QLogLevel
import com.qiniu.qmedia.component.player.QMediaItemContext
import com.qiniu.qmedia.component.player.QMediaItemState
import com.qiniu.qmedia.component.player.QMediaModel

class MediaItemManager {
    val contexts = hashMapOf<Int, QMediaItemContext>()

    fun stopAll() {
        contexts.forEach { (_, context) ->
            context.playMediaControlHandler.stop()
        }
        contexts.clear()
    }

    fun startItem(position: Int, mediaModel: QMediaModel, logLevel: QLogLevel, extraReportDeviceId: String?) {
        var context = contexts[position]
        // Only a stopped or errored context is replaced; in any other state the existing context
        // is kept, and the passed model is ignored.
        if (context != null && (context.playMediaControlHandler.currentState == QMediaItemState.STOPED || context.playMediaControlHandler.currentState == QMediaItemState.ERROR)) {
            context.playMediaControlHandler.stop()
            contexts.remove(position)
            context = null
        }
        if (context == null) {
            context = QMediaItemContext(
                mediaModel, logLevel, extraReportDeviceId ?: "", 0
            ).also {
                it.playMediaControlHandler.start()
            }
            // A null device id is passed on as an empty string.
            contexts[position] = context
        }
    }
}
