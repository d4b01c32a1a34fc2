package state

/** A coroutine result that failed with [cause]. */
class FailedState(@JvmField val cause: Throwable)
