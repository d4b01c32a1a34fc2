package state

/** A coroutine result with the action to run if it is cancelled. */
class CancellableState(@JvmField val result: Any?, @JvmField val onCancellation: (Throwable) -> Unit)
