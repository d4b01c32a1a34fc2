package app.header

import android.app.Activity

/** A short description of an activity for log lines: its class and instance. */
object ActivityDescriber {
    fun describe(activity: Activity): String =
        activity.javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(activity))
}
