package bus

import android.os.Handler
import android.os.Looper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import event.DrawEvent
import event.EventCenter

/**
 * Carries events posted from any thread to the main thread, where EventCenter hands them to its
 * listeners.
 */
class MessageBus private constructor() {
    val handler = Handler(Looper.getMainLooper()) { message ->
        (message.obj as? DrawEvent)?.let { EventCenter.get().post(it) }
        true
    }

    companion object {
        private val bus by lazy { MessageBus() }

        @JvmStatic
        fun getInstance() = bus

        /** The channel [key] of text messages, which observers get on the main thread while they are active. */
        @JvmStatic
        fun with(key: String): Observable<String> = LiveEventBus.get(key, String::class.java)
    }
}
