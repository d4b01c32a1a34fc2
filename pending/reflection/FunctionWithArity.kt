package reflection

import common.values.FunctionBase

interface FunctionWithArity<out R> : FunctionBase<R> {
    /**
     * Number of parameters the function takes, e.g. 2 for two arguments.
     */
    val arity: Int
}
