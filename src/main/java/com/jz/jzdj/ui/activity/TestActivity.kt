/*
 * Shows a test page with a toolbar whose back action finishes the activity, and a three-tab pager
 * holding one TestFragment1 per tab, titled from tabTitles.
 */
package com.jz.jzdj.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.util.CommonUtils
import com.jz.jzdj.app.base.BaseActivity
import com.jz.jzdj.databinding.ActivityTestBinding
import com.jz.jzdj.ui.fragment.TestFragment1
import me.hgj.mvvmhelper.base.BaseViewModel

class TestActivity : BaseActivity<BaseViewModel, ActivityTestBinding>() {

    val tabTitles = arrayOf("页面1", "页面2", "页面3") // 页面标题

    override fun initData() {
        CommonUtils.setupToolBar(getToolbar() , "测试Fragment"){
            finish()
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; getItem
        // ignores position, so each tab gets its own new TestFragment1.
        val adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return tabTitles.size
            }
            override fun getPageTitle(position: Int): CharSequence? {
                return tabTitles[position]
            }

            override fun getItem(position: Int): Fragment {
                return TestFragment1()
            }
        }
        getBinding() .viewPager.adapter = adapter

        // The tabs and their labels come from the adapter's getCount and getPageTitle.
        getBinding() .tabLayout.setupWithViewPager(getBinding() .viewPager)

        // 设置预加载的页面数量
        getBinding() .viewPager.offscreenPageLimit = tabTitles.size
    }
}
