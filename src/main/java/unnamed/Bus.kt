package unnamed

import android.util.Log

/** The scope the life-service screens register their LiveEventBus observers in. */
object Bus {
    /** Posts [value] to the LiveEventBus observers of [key]. */
    fun post(key: String, value: Any) = com.jeremyliao.liveeventbus.LiveEventBus.get<Any>(key).post(value)
}

/** Tagged log lines of the network client. */
object Logger {
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }
}
