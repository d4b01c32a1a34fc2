/*
 * Shows the introductions in a vertical list. lazyLoadData asks the view model with an empty map,
 * and each non-null venueResult replaces the adapter's whole list with its data. The status bar
 * takes bg_color with dark text above the title view.
 */
package com.jz.jzdj.ui.video

import android.util.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmFragment
import com.jz.jzdj.viewmode.video.VideoIndexViewModel

/**
 * 介绍: the dramas' introductions (cover, synopsis, director, cast, episodes so far) from article/index.
 */
class IndexFragment : BaseVmFragment<VideoIndexViewModel>() {
    private val adapter = VideoIndexAdapter()

    override fun viewModelClass() = VideoIndexViewModel::class.java

    override fun layoutRes(): Int = R.layout.fragment_video_index

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            statusBarView(requireView().findViewById(R.id.title_activity))
            statusBarColor(R.color.bg_color)
            statusBarDarkFont(true, 0.2f)
            showStatusBar()
        }.init()
    }

    override fun initView() {
        super.initView()
        showTitle("介绍")
        val list = requireView().findViewById<RecyclerView>(R.id.rv_index)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        list.adapter = adapter
    }

    override fun observe() {
        super.observe()
        // Observed with the view's lifecycle, so results stop arriving once the view is destroyed;
        // a null result leaves the list as it is.
        mViewModel.venueResult.observe(viewLifecycleOwner) { result ->
            result?.let { adapter.setList(it.data) }
        }
    }

    override fun lazyLoadData() {
        // The request is made with an empty map of parameters.
        mViewModel.getVenueList(ArrayMap())
    }
}
