/*
 * Five-argument function type whose operator invoke lets instances be called like functions.
 */
package lambdas

import kotlin.jvm.internal.FunctionBase

interface FiveArgFunction<in Param1, in Param2, in Param3, in Param4, in Param5, out Return> :
    FunctionBase<Return> {
    operator fun invoke(p1: Param1, p2: Param2, p3: Param3, p4: Param4, p5: Param5): Return
}
