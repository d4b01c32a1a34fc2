/*
 * Its operator invoke takes nothing and returns the covariant result type.
 */
package lambdas

import kotlin.jvm.internal.FunctionBase

// 0个参数函数接口
interface ZeroArgFunction<out Return> : FunctionBase<Return> {
    operator fun invoke(): Return
}
