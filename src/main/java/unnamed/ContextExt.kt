/*
 * Extension helpers for toasts, colours, sizes, the clipboard and the app's version; where the
 * Context is optional, the application context is used.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import androidx.core.content.ContextCompat
import me.hgj.mvvmhelper.base.appContext

fun Context.showToast(msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    if (msg.isNullOrEmpty()) return
    Toast.makeText(this, msg, duration).show()
}

fun Context.showToast(resId: Int) = showToast(getString(resId))

fun color(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)

@JvmName("colorOf")
fun Context.color(resId: Int): Int = ContextCompat.getColor(this, resId)

/**
 * Uses the system's density, not a context's: for example, 16.dpToPx() at density 2.0 gives 32.0.
 */
fun Number.dpToPx(): Float = toFloat() * Resources.getSystem().displayMetrics.density

fun copyTextIntoClipboard(context: Context, text: CharSequence?, label: String) {
    val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    manager.setPrimaryClip(ClipData.newPlainText(label, text))
}

/**
 * A null versionName becomes an empty string.
 */
fun versionName(context: Context = appContext): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

/**
 * versionCode is the deprecated int field, widened to Long.
 */
@Suppress("DEPRECATION")
fun versionCode(context: Context = appContext): Long =
    context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()
