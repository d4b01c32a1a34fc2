/*
 * Declares a flow of Long values that adds no members of its own.
 */
package flow

class LongFlowB : Flow<Long>
