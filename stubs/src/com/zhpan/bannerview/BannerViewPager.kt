/*
 * Stand-in for BannerViewPager (io.github.zhpanvip:bannerviewpager, not served here), over ViewPager2: the
 * adapter's pages, a page-click listener, auto-play (every interval, sliding for scrollDuration, from the last
 * page back to the first) that stops while the lifecycle it observes is paused or the view is detached, and a
 * row of slider marks for the pages once a slider width is set.
 */
package com.zhpan.bannerview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), LifecycleEventObserver {

    fun interface OnPageClickListener {
        fun onPageClick(clickedView: View, position: Int)
    }

    private val pager = ViewPager2(context)
    private var adapter: BaseBannerAdapter<T>? = null
    private var pageClickListener: OnPageClickListener? = null
    private var indicator: Indicator? = null
    private var autoPlay = false
    private var interval = 3000L
    private var scrollDuration = 0L
    private var resumed = true
    private val next = Runnable { showNext() }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicator?.invalidate()
                schedule()
            }
        })
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>?): BannerViewPager<T> = apply { this.adapter = adapter }

    fun setOnPageClickListener(listener: OnPageClickListener?): BannerViewPager<T> = apply {
        pageClickListener = listener
        adapter?.pageClickListener = listener
    }

    fun setAutoPlay(autoPlay: Boolean): BannerViewPager<T> = apply { this.autoPlay = autoPlay }

    fun setInterval(interval: Int): BannerViewPager<T> = apply { this.interval = interval.toLong() }

    fun setScrollDuration(scrollDuration: Int): BannerViewPager<T> = apply { this.scrollDuration = scrollDuration.toLong() }

    /** Shows the page marks, each [width] pixels wide. */
    fun setIndicatorSliderWidth(width: Int): BannerViewPager<T> = apply {
        // No page marks show until this is called, while the library shows its indicator by
        // default.
        val marks = indicator ?: Indicator().also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            indicator = it
        }
        marks.sliderWidth = width
        marks.requestLayout()
    }

    /** Puts the adapter in the pager; call after the settings. */
    fun create() {
        adapter?.pageClickListener = pageClickListener
        pager.adapter = adapter
        indicator?.requestLayout()
        schedule()
    }

    fun refreshData(list: List<T>?) {
        adapter?.setData(list)
        indicator?.invalidate()
        schedule()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> resumed = true
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_DESTROY -> resumed = false
            else -> return
        }
        schedule()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedule()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    private fun schedule() {
        removeCallbacks(next)
        if (autoPlay && resumed && (adapter?.itemCount ?: 0) > 1) postDelayed(next, interval)
    }

    private fun showNext() {
        val count = adapter?.itemCount ?: 0
        if (count < 2) return
        val target = (pager.currentItem + 1) % count
        // A wrap from the last page to page 0 jumps there without animation, whereas the library
        // by default loops endlessly and so keeps sliding forward onto the first page.
        if (target == 0 || scrollDuration <= 0 || pager.width == 0 || !pager.beginFakeDrag()) {
            pager.setCurrentItem(target, target != 0)
            return
        }
        var moved = 0
        ValueAnimator.ofInt(0, pager.width).apply {
            duration = scrollDuration
            addUpdateListener {
                val to = it.animatedValue as Int
                pager.fakeDragBy(-(to - moved).toFloat())
                moved = to
            }
            doOnEnd { pager.endFakeDrag() }
            start()
        }
    }

    /** One mark a page; the current page's is solid white, the others half-transparent. */
    private inner class Indicator : View(context) {
        var sliderWidth = 0
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        private val markHeight get() = maxOf(sliderWidth / 3, 2)

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), markHeight * 5)
        }

        override fun onDraw(canvas: Canvas) {
            val count = adapter?.itemCount ?: 0
            if (count == 0 || sliderWidth <= 0) return
            val gap = sliderWidth / 2f
            val row = count * sliderWidth + (count - 1) * gap
            var left = (width - row) / 2
            val top = (height - markHeight) / 2f
            val radius = markHeight / 2f
            for (page in 0 until count) {
                paint.color = if (page == pager.currentItem) Color.WHITE else Color.argb(128, 255, 255, 255)
                canvas.drawRoundRect(left, top, left + sliderWidth, top + markHeight, radius, radius, paint)
                left += sliderWidth + gap
            }
        }
    }
}
