/*
 * Java-facing access to mvvmhelper's application context: getInstance returns this object, and
 * context reads appContext on each access.
 */
package app.compat

import android.content.Context
import me.hgj.mvvmhelper.base.appContext

/** Holds the application context. */
object AppContextHolder {
    @JvmStatic
    fun getInstance(): AppContextHolder = this

    @JvmStatic
    val context: Context
        get() = appContext
}
