package store

import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

/** The app's event bus (EventBus's default bus): screens register, anyone posts a bus.BusEvent. */
object KvStore {
    @JvmStatic
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: Any) = EventBus.getDefault().unregister(subscriber)

    @JvmStatic
    fun post(event: Any) = EventBus.getDefault().post(event)

    /** The code of a failed request: the server's refusal code, the HTTP status, else "-1". */
    @JvmStatic
    fun errorCode(error: Throwable): String = when (error) {
        is ParseException -> error.errorCode
        is HttpStatusCodeException -> error.statusCode.toString()
        else -> "-1"
    }
}
