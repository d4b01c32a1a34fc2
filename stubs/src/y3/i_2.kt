/*
 * Stand-in for the toast library (a Toaster-style framework, not served here), under the obfuscated names
 * the app uses: i_2 holds the application [a], the strategy [b] and the style [c]; [show] shows a text.
 */
package y3

import android.app.Application

object i_2 {
    lateinit var a: Application

    @JvmField
    var b: h_2? = null

    @JvmField
    var c: ToastStyle? = null

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        b?.show(text)
    }
}
