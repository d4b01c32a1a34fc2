/*
 * Defines a generic collector whose emit ignores every value it receives.
 */
package flow

class EmptyTypedCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
    }
}
