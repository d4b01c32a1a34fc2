/*
 * Shows one of three sections of a shared layout, chosen by an integer type that newInstance
 * stores in the fragment arguments. initData copies that type into typeShow, and initView then
 * makes the matching section visible and wires its click handlers. The section shown therefore
 * depends on initData having set typeShow before initView runs.
 */
package com.jz.jzdj.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.jz.jzdj.app.App
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmFragment
import com.jz.jzdj.ui.venue.VenueBookingActivity
import com.jz.jzdj.viewmode.HomeFragmentViewModel

import unnamed.ActivityHelper
import unnamed.showToast

class HomeJiushiFragment : BaseVmFragment<HomeFragmentViewModel>() {
    /**
     * Defaults to 0, so the first section shows if typeShow is never set.
     */
    private var typeShow = 0

    override fun layoutRes(): Int = R.layout.fragment_home_jiushi_shenghuo

    override fun initData() {
        super.initData()
        // The !! throws if the fragment has no arguments. A missing key in an existing bundle
        // gives 0 from getInt.
        typeShow = arguments?.getInt("type")!!
    }

    override fun initView() {
        super.initView()
        // A type outside 0 to 2 matches no branch and leaves the visibilities as the layout
        // declares them.
        when (typeShow) {
            0 -> {
                requireView().findViewById<LinearLayout>(R.id.jiushi_ll).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.coupone_ll).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.zhoubian_shenghuo_ll).visibility = View.GONE
            }

            1 -> {
                requireView().findViewById<LinearLayout>(R.id.coupone_ll).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.jiushi_ll).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.zhoubian_shenghuo_ll).visibility = View.GONE
            }

            2 -> {
                requireView().findViewById<LinearLayout>(R.id.coupone_ll).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.jiushi_ll).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.zhoubian_shenghuo_ll).visibility = View.VISIBLE
            }

        }

        requireView().findViewById<LinearLayout>(R.id.jiushi_ll).setOnClickListener {
            ActivityHelper.startActivity(VenueBookingActivity::class.java, parentFragmentManager)
        }
        requireView().findViewById<LinearLayout>(R.id.zhoubian_shenghuo_ll).setOnClickListener {
            // This section only shows a fixed toast through the App instance and opens no screen.
            App.instance.showToast("暂未开放，敬请期待")
        }
    }

    override fun viewModelClass(): Class<HomeFragmentViewModel> = HomeFragmentViewModel::class.java


    companion object {
        /**
         * Example: newInstance(1) stores type 1, so initView leaves only coupone_ll visible.
         */
        fun newInstance(type: Int) = HomeJiushiFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }
}
