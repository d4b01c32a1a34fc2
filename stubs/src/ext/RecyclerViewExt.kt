/* Stand-in for MvvmHelper's RecyclerView extension (com.github.hegaojian:MvvmHelper, JitPack only, not served here). */
package ext

import androidx.recyclerview.widget.RecyclerView
import me.hgj.mvvmhelper.util.decoration.DefaultDecoration

/** Adds a divider to [recyclerView], set up by [block]. */
fun divider(recyclerView: RecyclerView, block: DefaultDecoration.() -> Unit): RecyclerView {
    recyclerView.addItemDecoration(DefaultDecoration(recyclerView.context).apply(block))
    return recyclerView
}
