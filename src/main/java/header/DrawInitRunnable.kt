package header

import com.jz.jzdj.ui.fragment.DrawFragment

/** Tries again to build the draw widget of a DrawFragment (type 1) once the content SDK may be ready. */
class DrawInitRunnable(val target: Any, val type: Int) : Runnable {
    override fun run() {
        (target as DrawFragment).initDrawWidget()
    }
}
