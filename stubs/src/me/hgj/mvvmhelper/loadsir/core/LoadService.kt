/*
 * Stand-in for LoadSir's LoadService as MvvmHelper bundles it: the page states of one view, which a LoadLayout
 * [a] puts in the view's place; a(cls)/a.b(cls) show a state (SuccessCallback: the view itself).
 */
package me.hgj.mvvmhelper.loadsir.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import me.hgj.mvvmhelper.loadsir.callback.Callback
import me.hgj.mvvmhelper.loadsir.callback.SuccessCallback

class LoadService(target: View, private val states: List<Callback>) {
    @JvmField
    val a: LoadLayout

    init {
        val parent = target.parent as ViewGroup?
        val index = parent?.indexOfChild(target) ?: 0
        val params = target.layoutParams
        parent?.removeView(target)
        a = LoadLayout(target.context, target, states)
        if (parent != null) parent.addView(a, index, params)
    }

    fun a(state: Class<out Callback>) = a.b(state)

    class LoadLayout(context: Context, private val content: View, private val states: List<Callback>) :
        FrameLayout(context) {
        private val views = HashMap<Class<*>, View>()

        /** The class of the state shown now. */
        var current: Class<out Callback> = SuccessCallback::class.java
            private set

        init {
            addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        fun b(state: Class<out Callback>) {
            current = state
            if (state == SuccessCallback::class.java) {
                content.visibility = View.VISIBLE
                views.values.forEach { it.visibility = View.GONE }
                return
            }
            // A state class that is not among the registered callbacks is silently ignored here,
            // unlike LoadSir, which throws IllegalArgumentException for a nonexistent callback.
            val callback = states.firstOrNull { it.javaClass == state } ?: return
            val view = views.getOrPut(state) {
                LayoutInflater.from(context).inflate(callback.onCreateView(), this, false).also { addView(it) }
            }
            content.visibility = View.GONE
            views.forEach { (cls, v) -> v.visibility = if (cls == state) View.VISIBLE else View.GONE }
        }
    }
}
