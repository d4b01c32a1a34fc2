package com.lib.base_module.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The title bar of line C's screens (BaseActivity's layout_titlebar_view2). */
class CustomToolBar2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
