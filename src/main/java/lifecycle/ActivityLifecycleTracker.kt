/*
 * Once registered through Application.registerActivityLifecycleCallbacks, keeps
 * ActivityStack.activities in step with live activities: each activity is added when it is created
 * and removed when it is destroyed. Creation, resume and pause also pass the activity's simple
 * class name to XLog.a, and the other callbacks are empty.
 */
package lifecycle

import activity.ActivityStack
import android.app.Activity
import android.app.Application
import android.os.Bundle
import me.hgj.mvvmhelper.util.XLog

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        XLog.a(activity.javaClass.simpleName)
        ActivityStack.activities.also {
            it.add(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        XLog.a(activity.javaClass.simpleName)

    }

    override fun onActivityPaused(activity: Activity) {
        XLog.a(activity.javaClass.simpleName)
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, p1: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.activities.also {
            it.remove(activity)
        }
    }
}
