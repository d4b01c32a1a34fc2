/*
 * Three-argument function type with an operator invoke for call syntax.
 */
package lambdas

import kotlin.jvm.internal.FunctionBase

interface ThreeArgFunction<in Param1, in Param2, in Param3, out Return> : FunctionBase<Return> {
    operator fun invoke(p1: Param1, p2: Param2, p3: Param3): Return
}
