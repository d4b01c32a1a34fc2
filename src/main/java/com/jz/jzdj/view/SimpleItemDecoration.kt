/*
 * Draws a drawable divider between the items of a RecyclerView, vertical or horizontal.
 * getItemOffsets reserves the divider's intrinsic height below each item, or its intrinsic width
 * to the right, and onDraw paints the divider into that space. A null divider argument falls back
 * to R.drawable.divider. If that is also null, no space is reserved and nothing is drawn.
 */
package com.jz.jzdj.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jz.jzdj.R

class SimpleItemDecoration(context: Context, divider: Drawable?, orientation: Int) :
    RecyclerView.ItemDecoration() {
    private var mDivider: Drawable? = null
    private var mOrientation = 0
    private val mBounds = Rect()
    /**
     * When clipToPadding is set, drawing is clipped to the padded area and dividers span only the
     * inner width. Otherwise they span the full width.
     */
    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }
        // 最后一项下方不绘制分割线
        val childCount = parent.childCount - 1
        // The loop stops before the last attached child, so the space reserved below it stays
        // empty. With zero or one child nothing is drawn.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding translationY keeps the divider moving with animated items. Example: decorated
            // bottom 300 and divider height 2 draw the divider from 298 to 300.
            val bottom = mBounds.bottom + Math.round(child.translationY)
            val top = bottom - mDivider!!.intrinsicHeight
            mDivider!!.setBounds(left, top, right, bottom)
            mDivider!!.draw(canvas)
        }
        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }
        // Unlike the vertical case, this draws a divider after every attached child, including the
        // last.
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // The layout manager is non-null here because onDraw returns early without one.
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, mBounds)
            val right = mBounds.right + Math.round(child.translationX)
            val left = right - mDivider!!.intrinsicWidth
            mDivider!!.setBounds(left, top, right, bottom)
            mDivider!!.draw(canvas)
        }
        canvas.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if (mDivider == null) {
            // Kotlin's indexed-set operator maps to Rect.set(left, top, right, bottom), so this
            // clears all offsets.
            outRect[0, 0, 0] = 0
            return
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Reserves only a bottom offset equal to the divider height.
            outRect[0, 0, 0] = mDivider!!.intrinsicHeight
        } else {
            // Reserves only a right offset equal to the divider width.
            outRect[0, 0, mDivider!!.intrinsicWidth] = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || mDivider == null) {
            return
        }
        // Any orientation other than VERTICAL is drawn as horizontal.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    init {
        mDivider = divider
        if (divider == null) {
            mDivider = ContextCompat.getDrawable(context, R.drawable.divider)
        }
        mOrientation = orientation
    }
}
