/*
 * Shows a short text message in a popup centred on screen that hides itself two seconds after
 * show(). The popup takes no focus and ignores outside touches. A main-looper handler runs the
 * auto-dismiss runnable, and the dismiss listener removes that runnable, so a manual dismiss
 * leaves no pending callback.
 */
package com.jz.jzdj.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import com.jz.jzdj.R

class MessageWindow(ctx: Context) : PopupWindow(ctx) {
    private val mHandler = Handler(Looper.getMainLooper())

    private var messageTv : TextView? = null

    init {
        init(ctx)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.popup_windows_message, null)
        setContentView(contentView)
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false
        isFocusable = false
        setBackgroundDrawable(ColorDrawable())
        setOnDismissListener { mHandler.removeCallbacks(mRunnable) }
        messageTv = contentView.findViewById(R.id.message_tv)

    }

    /**
     * The dismiss listener reads this field only when the popup is dismissed, which happens after
     * construction has assigned it.
     */
    private val mRunnable = Runnable { if (isShowing) dismiss() }

    fun setText(text : String) {
        messageTv?.text = text
    }

    fun show() {
        // Calls made while the popup is showing are ignored, so repeated calls do not restart the
        // two-second timer.
        if (!isShowing) {
            showAtLocation(contentView, Gravity.CENTER, 0, 0)
            mHandler.postDelayed(mRunnable, 2000)
        }
    }


}
