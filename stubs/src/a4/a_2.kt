/* Stand-in for the toast library's default style: white text on a dark rounded box, in the middle. */
package a4

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import y3.ToastStyle

class a_2 : ToastStyle {
    override fun createView(context: Context): TextView {
        val density = context.resources.displayMetrics.density
        return TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 14f
            val pad = (12 * density).toInt()
            setPadding(pad * 2, pad, pad * 2, pad)
            background = GradientDrawable().apply {
                setColor(0xB3000000.toInt())
                cornerRadius = 10 * density
            }
        }
    }

    override val gravity = Gravity.CENTER
    override val yOffset = 0
}
