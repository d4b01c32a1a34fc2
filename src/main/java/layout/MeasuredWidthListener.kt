/*
 * Calls back when a view's measured width first becomes known or changes, and removes itself after
 * a pass sees an unchanged width.
 */
package layout

import android.view.View
import android.view.ViewTreeObserver
import lambdas.OneArgFunction

/**
 * 布局监听监听器(巧用全局监听布局完成的回调)
 * @param view 被测量的view
 * @param callback 监听回调方法
 */
class MeasuredWidthListener(
    @JvmField val view: View, @JvmField val callback: OneArgFunction<View, Unit>
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 上一次宽度，null表示未获取
     */
    @JvmField
    var lastWidth: Int? = null
    override fun onGlobalLayout() {
        var change = false
        // Decided before updating, and true only if a stored width still matches, e.g. stored 300
        // and measured 300.
        var needRemove = lastWidth?.let {
            //需要移除的监听条件为宽度固定
            return@let it == view.measuredWidth
        } ?: false
        // Zero-sized passes neither store a width nor call back.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            if (lastWidth == null || lastWidth != view.measuredWidth) {
                change = true
                lastWidth = view.measuredWidth
            }
        }
        if (change) {
            callback.invoke(view)
        }
        //宽度稳定后移除此监听
        if (needRemove) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
