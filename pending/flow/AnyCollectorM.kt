/*
 * Declares a collector for values of type Any that adds no members of its own.
 */
package flow

class AnyCollectorM : FlowCollector<Any>
