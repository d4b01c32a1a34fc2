/*
 * Stand-in for MvvmHelper's loading-dialog extensions, under the minified names the app calls:
 * d/a show and hide it over an activity, e/b over a fragment's activity; c toasts over an activity.
 */
package me.hgj.mvvmhelper.ext

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

object a_2 {
    private val dialogs = WeakHashMap<Activity, Dialog>()

    @JvmStatic
    fun d(activity: Activity, message: String?, cancelAction: (() -> Unit)?) {
        if (activity.isFinishing) return
        val dialog = dialogs.getOrPut(activity) {
            Dialog(activity).apply {
                setContentView(LinearLayout(activity).apply {
                    gravity = Gravity.CENTER
                    val pad = (16 * activity.resources.displayMetrics.density).toInt()
                    setPadding(pad, pad, pad, pad)
                    addView(ProgressBar(activity))
                    addView(TextView(activity).apply { id = android.R.id.message })
                })
            }
        }
        dialog.findViewById<TextView>(android.R.id.message)?.text = message
        dialog.setCancelable(cancelAction != null)
        dialog.setOnCancelListener { cancelAction?.invoke() }
        dialog.show()
    }

    @JvmStatic
    fun a(activity: Activity) {
        dialogs.remove(activity)?.dismiss()
    }

    @JvmStatic
    fun c(activity: Activity, message: String?) = y3.i_2.show(message)

    @JvmStatic
    fun e(fragment: Fragment, message: String?) {
        fragment.activity?.let { d(it, message, null) }
    }

    @JvmStatic
    fun b(fragment: Fragment) {
        fragment.activity?.let { a(it) }
    }
}
