/*
 * Holds the settings AsyncDiffer is built with: the item diff callback and an optional background
 * executor. Builder keeps the same callback plus a mutable executor field, and its companion has a
 * shared executor slot and a lock object.
 */
package list.diff

import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class AsyncDifferConfig<T : Any>(
    val backgroundExecutor: Executor?,
    val diffCallback: DiffUtil.ItemCallback<T>,
) {

    // Never set, so AsyncDiffer falls back to its own main-thread executor
    val mainThreadExecutor: Executor? = null

    class Builder<T : Any>(val mDiffCallback: DiffUtil.ItemCallback<T>) {
        var mBackgroundExecutor: Executor? = null

        companion object {

            var backgroundExecutor: ExecutorService? = null
            val lock = Any()

        }
    }
}
