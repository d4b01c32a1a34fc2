/*
 * Shows centred toasts and keeps only the latest one. Each call cancels the previous toast before
 * making a new one. The string-resource overload resolves the text and then delegates to the
 * CharSequence version.
 */
package com.jz.jzdj.util

import android.content.Context
import android.view.Gravity
import android.widget.Toast

import androidx.annotation.StringRes

object ToastUtil {

    private var mToast: Toast? = null
    fun showToast(context: Context, message: CharSequence, duration: Int) {
        if (mToast != null) {
            mToast!!.cancel()
            mToast = null
        }
        mToast = Toast.makeText(context, message, duration)
        if (mToast != null) {
            mToast!!.setGravity(Gravity.CENTER,0,0)
        }
        mToast!!.show()
    }

    fun showToast(context: Context, @StringRes message: Int, duration: Int) {
        val text = context.resources.getText(message)
        showToast(context, text, duration)
    }
}
