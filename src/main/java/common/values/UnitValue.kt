/*
 * Singleton whose string form matches that of Kotlin's Unit object.
 */
package common.values

object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}
