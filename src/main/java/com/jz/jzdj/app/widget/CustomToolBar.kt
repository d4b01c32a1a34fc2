package com.jz.jzdj.app.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.jz.jzdj.R

/**
 * The screens' title bar: a toolbar with a back button on the left and a centred title.
 */
class CustomToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val baseToolBar = Toolbar(context)
    val toolbarBack = ImageView(context)
    private val title = TextView(context)

    init {
        val height = resources.getDimensionPixelSize(R.dimen.toolbar_height)
        addView(baseToolBar, LayoutParams(LayoutParams.MATCH_PARENT, height))
        toolbarBack.setImageResource(R.drawable.ic_back)
        toolbarBack.contentDescription = "返回"
        addView(toolbarBack, LayoutParams(height, height, Gravity.START or Gravity.CENTER_VERTICAL))
        title.textSize = 17f
        title.setTextColor(Color.BLACK)
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setCenterTitle(text: CharSequence?) {
        title.text = text
    }

    fun setCenterTitle(@StringRes text: Int) {
        title.setText(text)
    }

    fun setCenterTitleColor(color: Int) {
        title.setTextColor(color)
    }

    fun setBackTintColor(color: Int) {
        toolbarBack.imageTintList = ColorStateList.valueOf(color)
    }
}
