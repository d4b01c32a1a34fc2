/* Stand-in for the toast library's location style: the view of [style], shown [yOffset] px above the bottom. */
package a4

import android.view.Gravity
import y3.ToastStyle

class b_2(private val style: ToastStyle?, override val yOffset: Int) : ToastStyle {
    override fun createView(context: android.content.Context) = (style ?: a_2()).createView(context)
    override val gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
}
