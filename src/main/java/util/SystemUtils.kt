package util

import android.content.Context
import android.content.res.Resources

object SystemUtils {
    /** The screen width in dp (the system's metrics when there is no context). */
    @JvmStatic
    fun getScreenWidthDp(context: Context?): Int {
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        return (metrics.widthPixels / metrics.density).toInt()
    }
}
