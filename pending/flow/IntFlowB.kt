/*
 * Declares a flow of Int values that adds no members of its own.
 */
package flow

class IntFlowB : Flow<Int>
