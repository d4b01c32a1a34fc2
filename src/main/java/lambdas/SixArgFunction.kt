/*
 * Six-argument function type with an operator invoke, contravariant inputs and a covariant result.
 */
package lambdas

import kotlin.jvm.internal.FunctionBase

interface SixArgFunction<in Param1, in Param2, in Param3, in Param4, in Param5, in Param6, out Return> :
    FunctionBase<Return> {
    operator fun invoke(p1: Param1, p2: Param2, p3: Param3, p4: Param4, p5: Param5, p6: Param6): Return
}
