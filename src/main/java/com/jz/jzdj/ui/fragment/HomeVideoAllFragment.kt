/*
 * Builds the home video screen as two swipeable pages, a recent-history page and a recommended
 * video page, bound to a tab bar. initView fixes the titles, gives the pager one page per title
 * and links tabs to pages through TabLayoutMediator. It then opens on the second page. onResume
 * reapplies the status and navigation bar styling whenever the fragment comes back to the
 * foreground.
 */
package com.jz.jzdj.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.jz.jzdj.databinding.FragmentHomeVideoAllBinding
import com.jz.jzdj.ui.viewmodel.HomeTabViewModel
import com.lib.base_module.baseUI.BaseFragment
import helper.TabSelectionListener
import com.gyf.immersionbar.ImmersionBar as ImmersionBarHelper
import tabconfig.TabConfigurator

class HomeVideoAllFragment : BaseFragment<HomeTabViewModel, FragmentHomeVideoAllBinding>() {
    companion object {
        fun newInstance() = HomeVideoAllFragment()
        /**
         * Position of the history page; every other position builds a VideoFragment.
         */
        const val historyTabIndex = 0
    }

    /**
     * Its size sets the page count, so adding a title adds a page, and null gives zero pages.
     */
    var tabTitles: ArrayList<String>? = null

    override fun initView(savedInstanceState: Bundle?) {

        tabTitles = ArrayList()
        tabTitles?.add("最近")
        tabTitles?.add("推荐")

        // 设置 ViewPager2 的适配器
        mBind.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // Pages are owned by childFragmentManager and this fragment's lifecycle, so they are
        // created and restored by position inside this fragment.
        mBind.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    historyTabIndex -> HomeVideoHistoryFragment()
                    else -> VideoFragment()
                }
            }

            override fun getItemCount(): Int {
                return tabTitles?.size ?: 0
            }
        }

        mBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })

        // 将 TabLayout 和 ViewPager2 连接起来
        TabLayoutMediator(
            mBind.tabLayout,
            mBind.viewPager,
            TabConfigurator(this@HomeVideoAllFragment, 2)
        ).attach()

        mBind.tabLayout.addOnTabSelectedListener(TabSelectionListener())

        // Runs after attach, so the tab bar follows the pager to position 1, the recommended page.
        mBind.viewPager.setCurrentItem(1)
    }

    override fun lazyLoadData() {

    }

    /**
     * Styling runs on every resume rather than once, so it is reapplied each time this fragment
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        // 创建 ImmersionBarHelper 实例
        val barHelper = ImmersionBarHelper.with(this)

        // 设置状态栏和标题栏
        barHelper.titleBar(mBind.tabLayout)
        barHelper.transparentStatusBar()
        // false keeps the status bar text and icons light.
        barHelper.statusBarDarkFont(false)
        barHelper.transparentNavigationBar()
        // None of the settings above take effect until init applies them.
        barHelper.init()
    }

}
