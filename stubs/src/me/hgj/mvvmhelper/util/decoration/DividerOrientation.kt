/* Stand-in for MvvmHelper's divider orientation (com.github.hegaojian:MvvmHelper, JitPack only, not served here). */
package me.hgj.mvvmhelper.util.decoration

enum class DividerOrientation {
    /** Lines between the columns of a horizontal list. */
    VERTICAL,

    /** Lines between the rows of a vertical list. */
    HORIZONTAL,

    /** Lines around the cells of a grid. */
    GRID,
}
