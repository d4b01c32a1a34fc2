/*
 * Nine-parameter function type over FunctionBase; it declares no invoke member.
 */
package lambdas

import kotlin.jvm.internal.FunctionBase

interface NineArgFunction<in Param1, in Param2, in Param3, in Param4, in Param5, in Param6, in Param7, in Param8, in Param9, out Return> :
    FunctionBase<Return>
