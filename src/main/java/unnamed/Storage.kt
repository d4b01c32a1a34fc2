/*
 * Two stores sit side by side. Strings and Gson-serialised objects go in the MMKV instance with ID
 * life_service, and typed values go in the jzdj_sp SharedPreferences. Reading a missing key gives
 * an empty string, null or the caller's default.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/** The life-service values (token, user, flags) in their own store, so logging out clears only them. */
private fun store(): MMKV = MMKV.mmkvWithID("life_service")

/**
 * A missing key and a stored empty string both read as an empty string.
 */
fun getMkvStrValue(key: String): String = store().decodeString(key, "") ?: ""

@JvmName("mkvStrValueOf")
fun String.getMkvStrValue(): String = getMkvStrValue(this)

fun putMkvStrValue(key: String, value: String?) {
    // null is written as an empty string, so it reads back as empty rather than missing.
    store().encode(key, value ?: "")
}

fun <T> getMkvObjectValue(key: String, cls: Class<T>): T? =
    store().decodeString(key)?.let { Gson().fromJson(it, cls) }

fun putMkvObjectValue(key: String, value: Any?) {
    store().encode(key, value?.let { Gson().toJson(it) })
}

fun clearMkvValue() {
    // Clears only the life_service instance; the default MMKV and jzdj_sp are left as they are.
    store().clear()
}

private fun sp(context: Context) = context.getSharedPreferences("jzdj_sp", Context.MODE_PRIVATE)

@Suppress("UNCHECKED_CAST")
fun <T> getSpValue(context: Context, key: String, default: T): T {
    val sp = sp(context)
    if (!sp.contains(key)) return default
    // The default's runtime type picks the getter, so it must match the type written, or the
    // getter or the cast fails. A null default goes to getString.
    return when (default) {
        is Boolean -> sp.getBoolean(key, default)
        is Int -> sp.getInt(key, default)
        is Long -> sp.getLong(key, default)
        is Float -> sp.getFloat(key, default)
        else -> sp.getString(key, default?.toString())
    } as T
}

fun getSpValue(context: Context, key: String, defaultVal: String): String = getSpValue(context, key, default = defaultVal)

fun <T> putSpValue(context: Context, key: String, value: T) {
    val editor = sp(context).edit()
    when (value) {
        is Boolean -> editor.putBoolean(key, value)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        else -> editor.putString(key, value?.toString())
    }
    // apply writes to disk in the background, but a read right after it already sees the new value
    // in memory.
    editor.apply()
}
