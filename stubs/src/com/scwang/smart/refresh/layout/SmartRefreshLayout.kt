/*
 * Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel: the build on Maven Central is made
 * against the old support library and can't load beside AndroidX): a frame around the list that calls the
 * refresh listener on a refresh and keeps whether one is running. Called members only.
 */
package com.scwang.smart.refresh.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshLayout {
    private var listener: OnRefreshListener? = null

    var isRefreshing = false
        private set

    fun setOnRefreshListener(listener: OnRefreshListener): RefreshLayout = apply { this.listener = listener }

    /** Starts a refresh, as a pull does. */
    fun autoRefresh(): Boolean {
        isRefreshing = true
        listener?.onRefresh(this)
        return true
    }

    fun finishRefresh(): RefreshLayout = apply { isRefreshing = false }

    fun finishLoadMore(): RefreshLayout = this
}
