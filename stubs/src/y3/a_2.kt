/* Stand-in for the toast library's activity tracker: remembers the resumed activity for the toast's context. */
package y3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class a_2 : Application.ActivityLifecycleCallbacks {
    private var current: WeakReference<Activity>? = null

    val foreground: Activity?
        get() = current?.get()?.takeUnless { it.isFinishing }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
