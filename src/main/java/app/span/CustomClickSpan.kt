package app.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link in a text that runs [clickAction] when tapped.
 */
class CustomClickSpan : ClickableSpan() {
    var clickAction: ((View) -> Unit)? = null

    override fun onClick(widget: View) {
        clickAction?.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = 0xFF3D5AFE.toInt()
        ds.isUnderlineText = false
    }
}
