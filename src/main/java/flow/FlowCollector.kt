/*
 * Declares the receiving side of a flow, where emit takes one value at a time and may suspend.
 */
package flow

interface FlowCollector<T> {
    suspend fun emit(value: T)
}
