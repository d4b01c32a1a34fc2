/* Stand-in for MvvmHelper's XLog: a debug switch [d] and a log call [a] that prints only while it is on. */
package me.hgj.mvvmhelper.util

import android.util.Log

object XLog {
    @JvmField
    var d = true

    @JvmStatic
    fun a(msg: String?) {
        if (d) Log.d("XLog", msg ?: "null")
    }
}
