package event

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each posted event to the registered listeners, in the order they registered.
 */
class EventCenter private constructor() {
    val listeners: MutableList<Listener> = CopyOnWriteArrayList()

    fun post(event: DrawEvent) {
        listeners.forEach { it.handler(event) }
    }

    /** A listener is its handler: two listeners of one handler are equal, so either removes the other. */
    open class Listener(val handler: (DrawEvent) -> Unit) {
        override fun equals(other: Any?) = other is Listener && other.handler == handler

        override fun hashCode() = handler.hashCode()
    }

    companion object {
        private val instance = EventCenter()

        @JvmStatic
        fun get() = instance
    }
}
