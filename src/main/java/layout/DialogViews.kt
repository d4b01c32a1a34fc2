package layout

import android.content.Context
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog

object DialogViews {
    /** The text of [textRes], else of [fallback] (0: none). */
    @JvmStatic
    fun resolveText(dialog: MaterialDialog, textRes: Int?, fallback: Int, flags: Int): CharSequence? {
        val res = textRes ?: fallback
        return if (res == 0) null else dialog.windowContext.getText(res)
    }

    /** Colours [textView] with [color] when one is given. */
    @JvmStatic
    fun applyTextColor(textView: TextView, context: Context, color: Int?) {
        if (color != null) textView.setTextColor(color)
    }
}
