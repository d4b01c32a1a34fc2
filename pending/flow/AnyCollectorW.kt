/*
 * Defines a collector for values of any type whose emit throws NullPointerException on every
 * value.
 */
package flow

class AnyCollectorW : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        throw NullPointerException()
    }
}
