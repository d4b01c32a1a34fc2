/*
 * Wraps a Java Class; two instances are equal and hash alike exactly when they wrap the same
 * Class, and toString appends a fixed notice.
 */
package reflection

class ClassReferenceImpl(val jClass: Class<*>) : KClassWithJavaClass {

    override val javaClass: Class<*>
        get() = jClass

    override fun equals(other: Any?): Boolean {
        return other is ClassReferenceImpl &&
                jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return "$jClass (Kotlin reflection is not available)"
    }
}
