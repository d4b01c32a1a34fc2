package pager

/** The page events of a ViewPagerLayoutManager. */
interface OnViewPagerListener {
    /** The first pages are laid out. */
    fun onInitComplete()

    /** The page at [position] left the screen; [isNext] when the list moved on to a later page. */
    fun onPageRelease(isNext: Boolean, position: Int)

    /** The list came to rest on the page at [position]; [isBottom] when it is the last one. */
    fun onPageSelected(position: Int, isBottom: Boolean)
}
