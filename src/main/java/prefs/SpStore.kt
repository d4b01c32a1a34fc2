/*
 * Writes and reads typed values in the default MMKV. When KvStore yields no MMKV, put does nothing
 * and getData returns the default.
 */
package prefs

import android.os.Parcelable
import storage.KvStore

/** Line C's settings and saved beans, in the app's default MMKV. */
object SpStore {
    fun put(key: String, value: Any?) {
        val kv = KvStore.mmkv ?: return
        when (value) {
            // A null value removes the key; types without their own branch, such as Double, are
            // stored as their toString text.
            null -> kv.removeValueForKey(key)
            is Parcelable -> kv.encode(key, value)
            is Boolean -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Float -> kv.encode(key, value)
            else -> kv.encode(key, value.toString())
        }
    }

    fun getData(key: String, default: Any): Any {
        val kv = KvStore.mmkv ?: return default
        if (!kv.contains(key)) return default
        // The default's type picks the decoder, so it must match the type written. For example, a
        // Double stored as text is read back only through a default that is not a Boolean, Int,
        // Long or Float.
        return when (default) {
            is Boolean -> kv.decodeBool(key, default)
            is Int -> kv.decodeInt(key, default)
            is Long -> kv.decodeLong(key, default)
            is Float -> kv.decodeFloat(key, default)
            else -> kv.decodeString(key, default.toString()) ?: default
        }
    }
}
