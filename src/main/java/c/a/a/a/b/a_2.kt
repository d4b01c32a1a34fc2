/*
 * Helpers for dp and sp conversion, touch hit testing, hiding the keyboard and MD5 hashing.
 * KeyboardUtils and Md5Util give them readable names and only forward to a_2.
 */
package c.a.a.a.b

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.jz.jzdj.util.toMD5String

/** Sizes, keyboard and touch helpers of the life-service screens. */
object a_2 {
    /** dp to px. */
    fun Q(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /** sp to px. */
    fun l2(context: Context, sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()

    /** Whether the touch falls inside one of [views]. */
    fun x1(views: Array<out View?>?, ev: MotionEvent): Boolean = views.orEmpty().filterNotNull().any { view ->
        val at = IntArray(2)
        // getLocationOnScreen fills at with the view's left and top in screen coordinates, the
        // same space as the event's raw coordinates.
        view.getLocationOnScreen(at)
        // Edges count as inside. For example, a view at (100, 200) sized 50 by 40 accepts raw x
        // from 100 to 150 and y from 200 to 240. Null views are skipped, and a null or empty array
        // gives false.
        ev.rawX >= at[0] && ev.rawX <= at[0] + view.width && ev.rawY >= at[1] && ev.rawY <= at[1] + view.height
    }

    /** Whether [view] is one of [views]. */
    fun h1(view: View?, views: Array<out View?>?): Boolean = view != null && views.orEmpty().any { it?.id == view.id }

    /**
     * Hides the soft keyboard through the window token of view; a null view does nothing.
     */
    fun R0(activity: Activity, view: View?) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view?.let { manager.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    /**
     * Hashes through the project's toMD5String extension.
     */
    fun j2(text: String): String = text.toMD5String()
}

/**
 * Readable names that forward to a_2 unchanged.
 */
object KeyboardUtils {
    fun isTouchInViews(views: Array<out View?>?, ev: MotionEvent) = a_2.x1(views, ev)
    fun isViewInArray(view: View?, views: Array<out View?>?) = a_2.h1(view, views)
    fun hideKeyboard(activity: Activity, view: View?) = a_2.R0(activity, view)
}

object Md5Util {
    fun md5(text: String): String = a_2.j2(text)
}
