/*
 * Holds one ReflectionFactory, chosen once when the object initializes, plus helpers that wrap a
 * Java Class as a KClassReference or as a TypeReference with no type arguments.
 */
package reflection

import kotlin.jvm.internal.TypeReference
import types.KClassType
import types.KTypeType

object ReflectionHelper {
    // 优先使用完整反射实现，不可用时退回默认实现
    val reflectionFactory: ReflectionFactory = try {
        // Loads the class by name and instantiates it reflectively; each of the four caught
        // failures falls back to the base ReflectionFactory, while other exceptions propagate.
        Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance() as ReflectionFactory
    } catch (e: ClassCastException) {
        ReflectionFactory()
    } catch (e: ClassNotFoundException) {
        ReflectionFactory()
    } catch (e: InstantiationException) {
        ReflectionFactory()
    } catch (e: IllegalAccessException) {
        ReflectionFactory()
    }

    val emptyClassArray = emptyArray<KClassType<*>>()

    fun createKotlinClass(c: Class<*>): KClassType<*> {
        return KClassReference(c)
    }

    fun createKotlinType(c: Class<*>): KTypeType {
        return TypeReference(createKotlinClass(c), emptyList())
    }
}
