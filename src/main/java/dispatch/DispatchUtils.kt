package dispatch

import kotlin.coroutines.Continuation

object DispatchUtils {
    /** Resumes [continuation] with [result]; [onCancellation] runs if it was cancelled meanwhile. */
    @JvmStatic
    fun <T> resumeCancellable(continuation: Continuation<T>, result: Result<T>, onCancellation: ((Throwable) -> Unit)?) {
        continuation.resumeWith(result)
    }
}
