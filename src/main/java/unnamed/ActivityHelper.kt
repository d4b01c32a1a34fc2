/*
 * Picks the activity to start from: the last one in ActivityStack that is not finishing. When none
 * is live, it falls back to the application context with FLAG_ACTIVITY_NEW_TASK. Map extras become
 * Intent extras by type, the overloads that take a FragmentManager ignore it and delegate, and the
 * finish helpers walk the same stack.
 */
package unnamed

import activity.ActivityStack
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jz.jzdj.view.dialog.BaseDialogFragment
import com.jz.jzdj.view.dialog.ConfirmDialog
import me.hgj.mvvmhelper.base.appContext
import java.io.Serializable

/**
 * Starts and finishes the life-service screens over [ActivityStack], the list of live activities.
 * Extras come as a map: each value is put under its key by its type.
 */
object ActivityHelper {
    /**
     * Activities already finishing are skipped, so a screen being closed is never used to start
     * another.
     */
    private fun top(): Activity? = ActivityStack.activities.lastOrNull { !it.isFinishing }

    private fun intent(context: Context, cls: Class<*>, map: Map<*, *>?): Intent {
        val intent = Intent(context, cls)
        map?.forEach { (k, v) ->
            val key = k.toString()
            // The branch order matters. Bundle is itself a Parcelable, so it is matched first to
            // use the Bundle overload. A value that is both Parcelable and Serializable goes in as
            // Parcelable, and anything else is put as its toString text.
            when (v) {
                // Null values are skipped, so the started screen finds the key absent.
                null -> Unit
                is String -> intent.putExtra(key, v)
                is Int -> intent.putExtra(key, v)
                is Long -> intent.putExtra(key, v)
                is Boolean -> intent.putExtra(key, v)
                is Double -> intent.putExtra(key, v)
                is Float -> intent.putExtra(key, v)
                is Bundle -> intent.putExtra(key, v)
                is Parcelable -> intent.putExtra(key, v)
                is Serializable -> intent.putExtra(key, v)
                else -> intent.putExtra(key, v.toString())
            }
        }
        return intent
    }

    fun startActivity(cls: Class<*>, map: Map<*, *>? = null) {
        val from = top()
        // An application context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so only
        // the fallback path adds it.
        if (from != null) from.startActivity(intent(from, cls, map))
        else appContext.startActivity(intent(appContext, cls, map).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun startActivity(cls: Class<*>, bundle: Bundle) {
        val from: Context = top() ?: appContext
        val intent = Intent(from, cls).putExtras(bundle)
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
    }

    /** The screen is started from the top activity; the fragment manager only says who asks. */
    fun startActivity(cls: Class<*>, fragmentManager: FragmentManager?, map: Map<*, *>? = null) = startActivity(cls, map)

    fun startActivityThree(cls: Class<*>, fragmentManager: FragmentManager?) = startActivity(cls)

    /** Starts [cls] and finishes every other screen. */
    fun startActivityFinishOther(cls: Class<*>, map: Map<*, *>? = null) {
        // The snapshot is taken before the start, so only screens live now are finished.
        val others = ActivityStack.activities.toList()
        startActivity(cls, map)
        // Finishing after the start keeps a live activity on top during the start, so the start
        // goes from an activity rather than the application context.
        others.forEach { it.finish() }
    }

    fun finish(vararg cls: Class<*>) {
        // Classes are matched exactly, so subclasses of a listed class are not finished.
        ActivityStack.activities.filter { it.javaClass in cls }.forEach { it.finish() }
    }

    fun finishTopStackActivity() {
        top()?.finish()
    }

    fun finishAllActivity() {
        // Iterates a copy of the stack rather than the live list while the screens finish.
        ActivityStack.activities.toList().forEach { it.finish() }
    }

    fun showConfirmDialog(
        manager: FragmentManager, title: String, message: String, leftText: String, rightText: String,
        leftClick: () -> Unit, rightClick: () -> Unit
    ) {
        val args = Bundle()
        args.putBoolean("dialog_back", false)
        args.putBoolean("dialog_cancelable_touch_out_side", false)
        // If newInstance gives null, nothing is shown and neither callback ever runs.
        val dialog = BaseDialogFragment.newInstance(ConfirmDialog::class.java, args) ?: return
        dialog.setText(title, message, leftText, rightText)
        dialog.show(manager, "confirm_dialog")
        // The handlers are set after show; the left button maps to cancel and the right to
        // confirm.
        dialog.setOnCancelClick { leftClick() }
        dialog.setOnConfirmClick { rightClick() }
    }
}

/** Starts [T] from this activity with the given extras. */
inline fun <reified T : Activity> FragmentActivity.toActivity(vararg extras: Pair<String, Any?>) {
    // The pairs become a map, so null values are dropped. The start comes from the top live
    // activity, which is not necessarily this one.
    ActivityHelper.startActivity(T::class.java, extras.toMap())
}
