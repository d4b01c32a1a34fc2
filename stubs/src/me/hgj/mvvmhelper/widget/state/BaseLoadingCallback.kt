/* Stand-in for MvvmHelper's loading page state (LoadSir callback over layout_loading). */
package me.hgj.mvvmhelper.widget.state

import me.hgj.mvvmhelper.R
import me.hgj.mvvmhelper.loadsir.callback.Callback

class BaseLoadingCallback : Callback() {
    override fun onCreateView() = R.layout.layout_loading
}
