/*
 * Declares a flow of values of type Any that adds no members of its own.
 */
package flow

class AnyFlowY : Flow<Any>
