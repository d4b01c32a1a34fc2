package bus

import android.os.Handler
import android.os.Looper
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
    }
}
