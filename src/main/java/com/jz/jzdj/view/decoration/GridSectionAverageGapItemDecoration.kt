package com.jz.jzdj.view.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Even gaps (in dp) between the cells of a grid and around its edges. */
class GridSectionAverageGapItemDecoration(
    gapHorizontalDp: Float, gapVerticalDp: Float, sectionEdgeHPaddingDp: Float, sectionEdgeVPaddingDp: Float
) : RecyclerView.ItemDecoration() {
    private val density = Resources.getSystem().displayMetrics.density
    private val gapH = (gapHorizontalDp * density).toInt()
    private val gapV = (gapVerticalDp * density).toInt()
    private val edgeH = (sectionEdgeHPaddingDp * density).toInt()
    private val edgeV = (sectionEdgeVPaddingDp * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spans
        // each cell gets the same share of the row's gaps and edges
        val share = (2 * edgeH + (spans - 1) * gapH) / spans
        outRect.left = edgeH + column * (gapH - share)
        outRect.right = share - outRect.left
        outRect.top = if (position < spans) edgeV else gapV
    }
}
