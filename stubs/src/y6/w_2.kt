/* Stand-in for the startup framework's logger (see n3.a_2): a debug switch [a] and a tagged log [l]. */
package y6

import android.util.Log

object w_2 {
    @JvmField
    var a = true

    @JvmStatic
    fun l(tag: String, msg: String) {
        if (a) Log.d(tag, msg)
    }
}
