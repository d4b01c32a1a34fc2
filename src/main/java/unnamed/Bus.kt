package unnamed

import android.util.Log

/** The scope the life-service screens register their LiveEventBus observers in. */
object Bus

/** Tagged log lines of the network client. */
object Logger {
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }
}
