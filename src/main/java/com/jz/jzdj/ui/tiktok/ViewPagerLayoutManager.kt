/*
 * Lays out a vertical list paged by a PagerSnapHelper and reports to callback. It reports when a
 * layout completes with children, which page the snap settles on once scrolling stops, and each
 * page that leaves the window together with the direction of the last scroll.
 */
package com.jz.jzdj.ui.tiktok

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import pager.OnViewPagerListener

/** A vertical list that snaps one full-screen page at a time and tells [callback] of its pages. */
class ViewPagerLayoutManager(context: Context?) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    var callback: OnViewPagerListener? = null
    private val snapHelper = PagerSnapHelper()
    /**
     * The dy of the latest scrollVerticallyBy call. When a page is released, zero or more counts
     * as moving down the list.
     */
    private var drift = 0

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {}

        override fun onChildViewDetachedFromWindow(view: View) {
            callback?.onPageRelease(drift >= 0, getPosition(view))
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
        // Removing the listener before adding it keeps a single copy when the manager is attached
        // again.
        view.removeOnChildAttachStateChangeListener(attachListener)
        view.addOnChildAttachStateChangeListener(attachListener)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (childCount > 0) callback?.onInitComplete()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val page = snapHelper.findSnapView(this) ?: return
        val position = getPosition(page)
        // The second argument is true only for the last item, e.g. position 9 when there are 10
        // items.
        callback?.onPageSelected(position, position == itemCount - 1)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
