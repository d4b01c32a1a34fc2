/*
 * Wraps a suspending block as a kotlinx Flow, and the block runs again on each collection.
 */
package flow

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

class BlockFlow<T>(val block: suspend FlowCollector<in T>.() -> Unit) : AbstractFlow<T>() {
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        // The block runs with the collector as its receiver, so each emit inside the block goes
        // straight to this collector. The imported kotlinx FlowCollector is used here, not the
        // FlowCollector of this package.
        collector.block()
    }
}
