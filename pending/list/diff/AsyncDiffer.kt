/*
 * Lets an adapter wait on list changes without diffing. submitList does not touch the adapter or
 * use the list it gets: it calls onListChanged on each registered listener, then runs
 * commitCallback, all on the calling thread. The main executor comes from the config, or else from
 * a Handler on the main Looper.
 */
package list.diff

import android.os.Handler
import android.os.Looper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BrvahListUpdateCallback
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class AsyncDiffer<T : Any>(val adapter: BaseQuickAdapter<T, *>, val config: AsyncDifferConfig<T>) {

    val mainThreadExecutor = MainThreadExecutor()

    val listUpdateCallback = BrvahListUpdateCallback(adapter)

    class MainThreadExecutor : Executor {
        val sHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            sHandler.post(command)
        }
    }

    var mainExecutor: Executor = config.mainThreadExecutor ?: mainThreadExecutor

    val listeners: CopyOnWriteArrayList<ListListener> = CopyOnWriteArrayList<ListListener>()

    var maxGeneration = 0

    fun submitList(filter: List<T>?, commitCallback: Runnable?) {
        for (listener in listeners) {
            listener.onListChanged()
        }
        commitCallback?.run()
    }


}
