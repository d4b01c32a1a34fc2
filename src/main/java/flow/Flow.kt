/*
 * Declares a source that pushes its values of T to the given collector when collect is called.
 */
package flow

interface Flow<T> {
    suspend fun collect(collector: FlowCollector<in T>)
}
