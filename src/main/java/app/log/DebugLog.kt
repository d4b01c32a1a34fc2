package app.log

import android.util.Log

/**
 * Debug log of the update set-up (the update library's context being set from outside).
 */
object DebugLog {
    fun log(msg: String) {
        Log.d("UpdateAppUtils", msg)
    }
}
