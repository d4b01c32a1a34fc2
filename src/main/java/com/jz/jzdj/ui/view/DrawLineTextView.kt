/*
 * Sets the strike-through flag once at construction, so text set later keeps the line.
 */
package com.jz.jzdj.ui.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text struck through: the goods' former price. */
class DrawLineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        // The OR keeps the paint flags that are already set.
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
