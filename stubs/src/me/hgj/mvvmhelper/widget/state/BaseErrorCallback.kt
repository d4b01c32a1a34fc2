/* Stand-in for MvvmHelper's error page state (LoadSir callback over layout_error). */
package me.hgj.mvvmhelper.widget.state

import me.hgj.mvvmhelper.R
import me.hgj.mvvmhelper.loadsir.callback.Callback

class BaseErrorCallback : Callback() {
    override fun onCreateView() = R.layout.layout_error
}
