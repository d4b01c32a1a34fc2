/*
 * Writes single typed values into the app's private SharedPreferences file, which is named after
 * the package. appContext must be set first; until then getPreferences returns null, and putValue
 * stores nothing and returns null.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

@SuppressLint("StaticFieldLeak")
object PrefsHelper {
    var appContext: Context? = null

    fun getPreferences(): SharedPreferences? {
        val context = appContext ?: return null
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    fun putValue(keyName: String, value: Any): Boolean? {
        val editor = getPreferences()?.edit()
        // The type check runs even with no context, so an unsupported type such as Double throws
        // either way.
        when (value) {
            is Int -> editor?.putInt(keyName, value)
            is Boolean -> editor?.putBoolean(keyName, value)
            is Float -> editor?.putFloat(keyName, value)
            is String -> editor?.putString(keyName, value)
            is Long -> editor?.putLong(keyName, value)
            else -> throw IllegalArgumentException("SharedPreferences can,t be save this type")
        }

        // commit writes synchronously and reports whether it succeeded.
        return editor?.commit()
    }
}
