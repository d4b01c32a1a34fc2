/*
 * A KClassifierType that also exposes the Java Class it stands for.
 */
package reflection

import types.KClassifierType

interface KClassWithJavaClass : KClassifierType {

    val javaClass: Class<*>
}
