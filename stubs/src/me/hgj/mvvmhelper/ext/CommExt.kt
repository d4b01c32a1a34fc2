/*
 * Stand-in for MvvmHelper's small extensions, under the minified names the app calls: a = colour of a
 * resource, b = the shared Gson, c = toast, d = JSON of a value, e/f = start an activity (with extras).
 */
package me.hgj.mvvmhelper.ext

import activity.ActivityStack
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import me.hgj.mvvmhelper.base.appContext

private val gson = Gson()

fun a(colorRes: Int): Int = ContextCompat.getColor(appContext, colorRes)

fun b(): Gson = gson

fun c(msg: String?) = y3.i_2.show(msg)

fun Any?.d(): String = gson.toJson(this)

fun e(cls: Class<*>) = f(cls, null)

fun f(cls: Class<*>, bundle: Bundle?) {
    val from = ActivityStack.activities.lastOrNull { !it.isFinishing }
    val intent = Intent(from ?: appContext, cls)
    if (bundle != null) intent.putExtras(bundle)
    if (from == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    (from ?: appContext).startActivity(intent)
}
