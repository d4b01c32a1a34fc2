/*
 * Shows a ViewPager2 of category tabs under a TabLayout. initView reads the tab list as JSON from
 * the MMKV key "class/list". If that cache is empty, it asks HomeTabViewModel to load the list
 * instead. It then calls refData, which puts a fixed tab with id 0 at the front of the list,
 * builds the pager adapter from tabData and attaches the TabLayout. TabStyleListener enlarges the
 * selected tab's text, and onResume lays the status bar over the tab layout.
 */
package com.jz.jzdj.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jz.jzdj.R
import com.jz.jzdj.app.base.BaseFragment
import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.data.response.HomeTabBean
import com.jz.jzdj.data.response.HomeTabBigBean
import com.jz.jzdj.databinding.FragmentAllBinding
import com.jz.jzdj.ui.viewmodel.HomeTabViewModel
import app.header.CallbackHandler
import me.hgj.mvvmhelper.ext.b
import app.observer.PlayerHomeTabObserver

class AllFragment :
    BaseFragment<HomeTabViewModel, FragmentAllBinding>() {

    @JvmField
    var tabData: HomeTabBigBean? = null

    override fun initView() {
        val dataStr = mmkv().decodeString("class/list")

        // An empty or missing cache starts the load and leaves tabData null, so refData builds a
        // list that holds only the first tab.
        if (dataStr.isNullOrEmpty()) {
            viewModel.loadClassList()
        } else {
            tabData = b().fromJson(dataStr, HomeTabBigBean::class.java)
        }

        refData()
    }

    override fun createObserver() {
        viewModel.classListLiveData?.observe(
            this,
            PlayerHomeTabObserver(this, 4)
        )
    }

    fun refData() {

        // Each call inserts one more id-0 entry at index 0, so a cached list of 5 tabs gives 6
        // pages. If tabData exists but its list is null, nothing is added and the pager has no
        // pages.
        if (tabData == null) {
            tabData = HomeTabBigBean(list = arrayListOf()).apply {
                list?.add(HomeTabBean("推荐", id = 0))
            }
        } else {
            tabData!!.list?.add(0, HomeTabBean("推荐", id = 0))
        }

        binding.viewPager.apply {
            // RecyclerView.NO_POSITION is -1, which is also ViewPager2's default offscreen limit,
            // so pages outside the viewport are left to RecyclerView's own caching.
            this.offscreenPageLimit = RecyclerView.NO_POSITION

            adapter = object : FragmentStateAdapter(
                childFragmentManager,
                lifecycle
            ) {
                override fun getItemCount(): Int {
                    return tabData?.list?.size ?: 0
                }

                // Page 0 always gets RecommendFragment, whatever entry sits at index 0. Every
                // other page passes its tab id under "data", which HomeTabFragment reads with a
                // default of -1.
                override fun createFragment(position: Int): Fragment {
                    return if (position == 0) {
                        RecommendFragment()
                    } else {
                        val id = tabData?.list!![position].id
                        HomeTabFragment().apply {
                            arguments = Bundle().apply {
                                putInt("data", id)
                            }
                        }
                    }
                }

            }
        }


        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })



        // TabLayoutMediator needs the pager's adapter at attach time, so this must come after the
        // adapter is assigned above.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, CallbackHandler(this)).also { it.attach() }


        binding.tabLayout.addOnTabSelectedListener(TabStyleListener())
    }

    /**
     * Requires each tab's custom view to be a TextView. Selecting a tab sets it to 22sp bold,
     * unselecting returns it to 18sp normal, and reselecting changes nothing.
     */
    class TabStyleListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val textView = tab?.customView as TextView
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f) // 设置字体大小
            textView.typeface = Typeface.DEFAULT_BOLD // 设置为粗体
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val textView = tab?.customView as TextView
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f) // 设置字体大小
            textView.typeface = Typeface.DEFAULT // 恢复正常字体
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

    }


    override fun lazyLoadData() {
    }


    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).run {
            //根据指定的控件，自动设置状态栏颜色和字体颜色
            titleBar(binding.tabLayout)
            statusBarColor(R.color.white)
            statusBarDarkFont(false)
            transparentStatusBar()
            init()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
