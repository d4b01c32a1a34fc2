package com.jz.jzdj.ui.view

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** The two-column staggered grid of the drama lists. */
class ExpandStaggeredManager(spanCount: Int = 2) : StaggeredGridLayoutManager(spanCount, VERTICAL)
