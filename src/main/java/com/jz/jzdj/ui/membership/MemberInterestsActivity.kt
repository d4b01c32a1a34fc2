/*
 * Shows the member benefits screen: a three-page ViewPager2 of MemberShipCouponsFragment pages,
 * one per tabNames entry, kept in step with a TabLayout, plus a promotional banner that only
 * non-VIP users see. VIP status means a VipInfoBean is stored under "USER_VIP_INFO". It is read in
 * initData and again in onResume, so the banner hides when the user comes back as a VIP. While the
 * banner shows, the tab list is pushed down 60dp. onResume resets that margin to 0 when it hides
 * the banner.
 */
package com.jz.jzdj.ui.membership

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.VipInfoBean
import com.jz.jzdj.viewmode.MemberShipViewModel

import unnamed.ActivityHelper
import unnamed.color
import unnamed.getMkvObjectValue
import unnamed.dpToPx

class MemberInterestsActivity : BaseVmActivity<MemberShipViewModel>() {
    /**
     * Cached VIP flag, refreshed in initData before initView uses it, and again on every resume.
     */
    private var isVip: Boolean = false

    override fun initData() {
        super.initData()
        isVip = getMkvObjectValue("USER_VIP_INFO", VipInfoBean::class.java) != null
    }

    override fun layoutRes(): Int = R.layout.activity_member_interests

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            titleBar(findViewById<View>(R.id.title_activity))
            statusBarColor(2131034273)
            statusBarDarkFont(true, 0.2f)
            showStatusBar()
            init()
        }
    }

    override fun initView() {
        super.initView()
        showTitle("权益")


        findViewById<View>(R.id.title_line_bottom).visibility = View.VISIBLE
        if (isVip) {


            findViewById<RelativeLayout>(R.id.interest_go_know_rl).visibility =
                View.GONE

        } else {
            findViewById<RelativeLayout>(R.id.interest_go_know_rl).visibility =
                View.VISIBLE
            // Only non-VIP users get the 60dp offset that keeps the tab list below the visible
            // banner.
            setMarTopForRl(findViewById<LinearLayout>(R.id.tab_list_ll))
        }
        val sp1 = SpannableStringBuilder("仅需 ¥58，最高优惠500元")
        // Indices 11 to 14 (end exclusive) cover the characters "500" in the string above. Editing
        // the text means recounting these offsets.
        sp1.setSpan(
            ForegroundColorSpan(
                color(2131034246)
            ), 11, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        findViewById<TextView>(R.id.vip_price_tv).text = sp1

        findViewById<ViewPager2>(R.id.member_interest_vp).adapter =
            object : FragmentStateAdapter(this@MemberInterestsActivity) {
                // Must match the size of tabNames, since createFragment and the mediator both
                // index it by position.
                override fun getItemCount(): Int = 3
                override fun createFragment(position: Int): Fragment {
                    return MemberShipCouponsFragment.newInstance(tabNames[position])
                }
            }
        // Sets the pager page from the selected tab's index. The mediator attached below also
        // keeps the tabs in step when the pager is swiped.
        findViewById<TabLayout>(R.id.member_interest_tab).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.apply {
                        val position = tab.position // 获取 tab 的位置 (索引)
                        findViewById<ViewPager2>(R.id.member_interest_vp).currentItem = position
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}


            })
        // attach() builds one tab per adapter item and labels each from tabNames. It needs the
        // adapter set above first, or it throws IllegalStateException.
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.member_interest_tab),
            findViewById<ViewPager2>(R.id.member_interest_vp)
        ) { tab, position ->
            tab.text = tabNames[position]
        }.attach()
        // Opens MemberShipActivity with showType "0". When the user returns, onResume re-checks
        // VIP status.
        findViewById<TextView>(R.id.vip_understand_tv).setOnClickListener {
            ActivityHelper.startActivity(
                MemberShipActivity::class.java,
                mapOf("showType" to "0")
            )
        }
    }

    override fun onResume() {
        super.onResume()
        isVip = getMkvObjectValue("USER_VIP_INFO", VipInfoBean::class.java) != null
        val goKnowRl = findViewById<RelativeLayout>(R.id.interest_go_know_rl)
        // Acts only while the banner is still visible, so later resumes skip the layout change.
        // The cast relies on setMarTopForRl having given tab_list_ll RelativeLayout.LayoutParams.
        if (isVip && goKnowRl.visibility == View.VISIBLE) {
            goKnowRl.visibility = View.GONE
            val tabListLl = findViewById<LinearLayout>(R.id.tab_list_ll)
            val params = tabListLl.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = 0
            tabListLl.layoutParams = params
        }
    }

    /**
     * Replaces the view's entire layout params with MATCH_PARENT width, WRAP_CONTENT height and a
     * 60dp top margin converted to pixels. Any rules or margins from the XML layout are dropped.
     */
    fun setMarTopForRl(viewId: View) {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 60.dpToPx().toInt(), 0, 0)
        viewId.layoutParams = params
    }

    override fun viewModelClass(): Class<MemberShipViewModel> = MemberShipViewModel::class.java


    /**
     * Labels for the three pages in tab order. Each label is also passed to its fragment through
     * newInstance.
     */
    internal var tabNames =
        arrayOf("可使用", "已使用", "已过期")
}
