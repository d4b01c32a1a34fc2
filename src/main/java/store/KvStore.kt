package store

import org.greenrobot.eventbus.EventBus

/** Line C's event bus registration (EventBus's default bus). */
object KvStore {
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    fun post(event: Any) = EventBus.getDefault().post(event)
}
