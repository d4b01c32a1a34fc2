/* Stand-in for the status-bar helper library (not served): handed on to ImmersionBar, which the build has. */
package statusbar

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

object StatusBarUtil {
    /** The page runs under a transparent status bar. */
    @JvmStatic
    fun applyTranslucent(activity: Activity) = ImmersionBar.with(activity).transparentStatusBar().init()

    /** Dark status-bar icons, for a light page. */
    @JvmStatic
    fun applyLightMode(activity: Activity) = ImmersionBar.with(activity).statusBarDarkFont(true).init()
}
