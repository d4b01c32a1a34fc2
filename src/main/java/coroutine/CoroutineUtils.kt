/*
 * Helpers for callers that build continuations by hand, plus a pass-through that shows a message.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted

object CoroutineUtils {
    /** [continuation] as its dispatcher runs it. */
    @JvmStatic
    fun <T> intercept(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

    /** A coroutine that, once resumed, runs [block] on [receiver] and completes [completion] with its result. */
    @JvmStatic
    fun createContentCoroutine(
        block: (Any?, Continuation<Any?>) -> Any?,
        receiver: Any?,
        completion: Continuation<Any?>
    ): Continuation<Unit> = object : Continuation<Unit> {
        // Shares the completion's context, so the block runs with the caller's dispatcher and job.
        override val context: CoroutineContext = completion.context

        // The incoming result is not read; resuming only starts the block.
        override fun resumeWith(result: Result<Unit>) {
            val value = try {
                // The block gets completion as its continuation, so a suspended block later
                // resumes completion itself.
                block(receiver, completion)
            } catch (e: Throwable) {
                // A thrown exception fails completion, and the return skips the success path.
                completion.resumeWith(Result.failure(e))
                return
            }
            // COROUTINE_SUSPENDED means completion will be resumed later; any other value is the
            // finished result and is passed on here.
            if (value !== COROUTINE_SUSPENDED) completion.resumeWith(Result.success(value))
        }
    }

    @JvmStatic
    fun showMessage(message: String?) = y3.i_2.show(message)
}
