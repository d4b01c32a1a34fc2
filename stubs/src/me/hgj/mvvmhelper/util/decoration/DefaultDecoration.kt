/*
 * Stand-in for MvvmHelper's list divider (com.github.hegaojian:MvvmHelper, JitPack only, not served here), under
 * the minified names the app sets: d = orientation, b = divider before the first item, c = after the last,
 * b(width, dp) = divider width, f = the drawable that fills the dividers.
 */
package me.hgj.mvvmhelper.util.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var d = DividerOrientation.HORIZONTAL
    var b = false
    var c = false
    var f: Drawable? = null
    private var size = 1

    fun b(width: Int, dp: Boolean) {
        size = if (dp) (width * context.resources.displayMetrics.density + 0.5f).toInt() else width
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position < 0) return
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val first = position < span
        val last = position >= count - (count - 1) % span - 1
        val before = if (first && b) size else 0
        val after = if (!last || c) size else 0
        when (d) {
            DividerOrientation.HORIZONTAL -> outRect.set(0, before, 0, after)
            DividerOrientation.VERTICAL -> outRect.set(before, 0, after, 0)
            DividerOrientation.GRID -> {
                val column = position % span
                outRect.set(
                    if (column == 0 && b) size else 0, before,
                    if (column < span - 1 || c) size else 0, after
                )
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = f ?: return
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // the four strips between the cell's decorated bounds and the item itself
            listOf(
                Rect(bounds.left, bounds.top, bounds.right, child.top),
                Rect(bounds.left, child.bottom, bounds.right, bounds.bottom),
                Rect(bounds.left, child.top, child.left, child.bottom),
                Rect(child.right, child.top, bounds.right, child.bottom),
            ).filter { !it.isEmpty }.forEach {
                drawable.bounds = it
                drawable.draw(canvas)
            }
        }
    }
}
