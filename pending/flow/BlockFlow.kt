package flow

import kotlinx.coroutines.flow.AbstractFlow

/**
 * AbstractFlow requires emissions to stay in the collecting coroutine's context.
 */
class BlockFlow<T>(val block: suspend FlowCollector<in T>.() -> Unit) : AbstractFlow<T>()
