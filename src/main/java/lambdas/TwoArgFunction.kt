/*
 * Two-argument function type with an operator invoke for call syntax.
 */
package lambdas

import kotlin.jvm.internal.FunctionBase

interface TwoArgFunction<in Param1, in Param2, out Return> : FunctionBase<Return> {
    operator fun invoke(p1: Param1, p2: Param2): Return
}
