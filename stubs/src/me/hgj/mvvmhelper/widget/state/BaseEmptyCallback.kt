/* Stand-in for MvvmHelper's empty page state (LoadSir callback over layout_empty). */
package me.hgj.mvvmhelper.widget.state

import me.hgj.mvvmhelper.R
import me.hgj.mvvmhelper.loadsir.callback.Callback

class BaseEmptyCallback : Callback() {
    override fun onCreateView() = R.layout.layout_empty
}
