/* Stand-in for LoadSir's SuccessCallback: the state that shows the page's own content. */
package me.hgj.mvvmhelper.loadsir.callback

class SuccessCallback : Callback() {
    override fun onCreateView() = 0
}
