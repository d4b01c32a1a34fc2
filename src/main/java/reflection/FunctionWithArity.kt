/*
 * A FunctionBase whose arity, its parameter count, each implementation must supply.
 */
package reflection

import kotlin.jvm.internal.FunctionBase

interface FunctionWithArity<out R> : FunctionBase<R> {
    override val arity: Int
}
