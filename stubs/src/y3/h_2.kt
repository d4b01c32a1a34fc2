/*
 * Stand-in for the toast library's strategy: shows a text as an Android toast in style [d], drawn in the
 * context of the foreground activity that [b] tracks.
 */
package y3

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

class h_2 {
    @JvmField
    var a: Application? = null

    @JvmField
    var b: a_2? = null

    @JvmField
    var d: ToastStyle? = null

    fun show(text: CharSequence) {
        val app = a ?: return
        val style = d ?: return
        val task = Runnable {
            val context = b?.foreground ?: app
            val toast = Toast.makeText(context, text, if (text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            @Suppress("DEPRECATION")
            toast.view = style.createView(context).also { it.text = text }
            toast.setGravity(style.gravity, 0, style.yOffset)
            toast.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else Handler(Looper.getMainLooper()).post(task)
    }
}
