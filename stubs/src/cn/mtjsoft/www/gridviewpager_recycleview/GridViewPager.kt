/*
 * Stand-in for GridViewPager (com.github.mtjsoft:GridViewPager, JitPack only): a grid of icon + title cells,
 * [B] to a row, filled through the callbacks. The screens set its options by the fields named here; this one
 * uses the count, columns, sizes and colours and lays all cells on one page.
 */
package cn.mtjsoft.www.gridviewpager_recycleview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class GridViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** number of cells */
    @JvmField var D = 0
    /** rows per page, columns per row */
    @JvmField var A = 2
    @JvmField var B = 4
    /** icon width and height, text top margin, page paddings, indicator sizes */
    @JvmField var s = 0; @JvmField var q = 0; @JvmField var r = 0; @JvmField var t = 0; @JvmField var u = 0
    @JvmField var z = 0; @JvmField var o = 0; @JvmField var p = 0; @JvmField var h = 0; @JvmField var i = 0; @JvmField var j = 0
    @JvmField var J = 0
    @JvmField var H = false; @JvmField var I = false; @JvmField var G = false; @JvmField var n = false; @JvmField var m = false
    /** title colour and size, second text colour and size, indicator colours */
    @JvmField var v = 0; @JvmField var x = 0; @JvmField var w = 0; @JvmField var y = 0; @JvmField var k = 0; @JvmField var l = 0
    @JvmField var L: d_2? = null
    @JvmField var M: e_2? = null
    @JvmField var K: c_2? = null

    init {
        orientation = VERTICAL
    }

    interface d_2 {
        fun displayImageText(iv: ImageView?, tv: TextView?, position: Int)
    }

    interface e_2 {
        fun displayTextSecond(tv: TextView?, position: Int)
    }

    interface c_2 {
        fun click(position: Int)
    }

    /** Lays out the cells. */
    fun b() {
        removeAllViews()
        val columns = maxOf(B, 1)
        var row: LinearLayout? = null
        for (position in 0 until D) {
            if (position % columns == 0) {
                row = LinearLayout(context).apply { orientation = HORIZONTAL }
                addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
            val cell = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setOnClickListener { K?.click(position) }
            }
            // a plain grey square shows where the icon goes until (or unless) its image loads
            val icon = ImageView(context).apply { setBackgroundColor(0xFFC8D0D8.toInt()) }
            cell.addView(icon, LayoutParams(if (t > 0) t else LayoutParams.WRAP_CONTENT, if (u > 0) u else LayoutParams.WRAP_CONTENT))
            val title = TextView(context).apply {
                if (v != 0) setTextColor(v)
                if (x > 0) setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, x.toFloat())
            }
            cell.addView(title)
            L?.displayImageText(icon, title, position)
            M?.let { second ->
                val text = TextView(context).apply { if (w != 0) setTextColor(w) }
                cell.addView(text)
                second.displayTextSecond(text, position)
            }
            row!!.addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
