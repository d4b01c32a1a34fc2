/*
 * A KTypeType that also exposes its underlying java.lang.reflect.Type.
 */
package reflection

import java.lang.reflect.Type
import types.KTypeType

interface JavaTypeHolder : KTypeType {

    val javaType: Type
}
