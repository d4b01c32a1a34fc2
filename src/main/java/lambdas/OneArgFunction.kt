/*
 * One-argument function type with an operator invoke for call syntax.
 */
package lambdas

import kotlin.jvm.internal.FunctionBase

interface OneArgFunction<in Param1, out Return> : FunctionBase<Return> {
    operator fun invoke(p1: Param1): Return
}
