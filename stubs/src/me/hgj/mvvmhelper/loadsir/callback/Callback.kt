/* Stand-in for LoadSir's Callback as MvvmHelper bundles it: one page state, drawn from the layout it names. */
package me.hgj.mvvmhelper.loadsir.callback

abstract class Callback {
    /** The layout shown for this state; 0 for the page's own content. */
    abstract fun onCreateView(): Int
}
