package app.startup

import android.util.Log
import android.view.View

/**
 * Log and toast helpers shared by the start-up code and the screens.
 */
object InitTaskFactory {
    @JvmStatic
    fun logError(msg: Any?, tag: String?) {
        Log.e(tag ?: "jzdj", msg.toString())
    }

    @JvmStatic
    fun logVerbose(msg: Any?, tag: String?) {
        Log.v(tag ?: "jzdj", msg.toString())
    }

    @JvmStatic
    fun logDebug(tag: String?, msg: Any?) {
        Log.d(tag ?: "jzdj", msg.toString())
    }

    @JvmStatic
    fun showToast(msg: CharSequence?) {
        y3.i_2.show(msg)
    }

    @JvmStatic
    fun isVisible(view: View?): Boolean = view != null && view.visibility == View.VISIBLE
}
