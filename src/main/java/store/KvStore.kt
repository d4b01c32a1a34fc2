package store

import bus.BusEvent
import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

/** The app's event bus (EventBus): screens register, anyone posts a [BusEvent]. */
object KvStore {
    @JvmStatic
    fun register(subscriber: Any) = EventBus.getDefault().register(subscriber)

    @JvmStatic
    fun post(event: BusEvent<*>) = EventBus.getDefault().post(event)

    /** The code of a failed request: the server's refusal code, the HTTP status, else "-1". */
    @JvmStatic
    fun errorCode(error: Throwable): String = when (error) {
        is ParseException -> error.errorCode
        is HttpStatusCodeException -> error.statusCode.toString()
        else -> "-1"
    }
}
