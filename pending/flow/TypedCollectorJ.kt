/*
 * Declares a generic collector for values of T that adds no members of its own.
 */
package flow

class TypedCollectorJ<T> : FlowCollector<T>
