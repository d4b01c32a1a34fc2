/*
 * Seven-argument function type with contravariant inputs and a covariant result; invoke is an
 * operator, so instances are called directly.
 */
package lambdas

import kotlin.jvm.internal.FunctionBase

interface SevenArgFunction<in Param1, in Param2, in Param3, in Param4, in Param5, in Param6, in Param7, out Return> :
    FunctionBase<Return> {
    operator fun invoke(
        p1: Param1,
        p2: Param2,
        p3: Param3,
        p4: Param4,
        p5: Param5,
        p6: Param6,
        p7: Param7
    ): Return
}
