/*
 * A clickable span that forwards clicks to an optional listener set through setOnClickListener.
 * Without a listener, clicks do nothing. The color is stored, but updateDrawState only calls the
 * superclass, so the span keeps ClickableSpan's default drawing.
 */
package com.jz.jzdj.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class TextColorSpanSet(var color: Int) : ClickableSpan() {

    private var mInterfaceClickListener: InterfaceOnClick? = null

    override fun onClick(widget: View) {
        mInterfaceClickListener?.onClick(widget)
    }

    fun setOnClickListener(iOnClickInterface: InterfaceOnClick) {
        this.mInterfaceClickListener = iOnClickInterface
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
    }

    interface InterfaceOnClick {
        fun onClick(widget: View)
    }
}
