/*
 * Runs the home screen. Each resume asks the view model for home index data, and its observer
 * fills the top banner, the paged icon grid, two tab strips that mirror each other, and a grid of
 * brands split into sections. Once the grid is filled, the fragment measures where each section
 * header sits in the scroll content, so selecting a tab smooth-scrolls to that section. A scroll
 * listener shows the sticky tab copy once the in-content strip passes under the status bar. Web
 * entries either open an account page directly or first request a token, whose observer opens the
 * web page with the remembered WebDataBean.
 */
package com.jz.jzdj.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.mtjsoft.www.gridviewpager_recycleview.GridViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar.getStatusBarHeight
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.jzdj.app.App
import com.jz.jzdj.R
import com.jz.jzdj.adapter.HomeChwlAdapter
import com.jz.jzdj.base.BaseVmFragment
import com.jz.jzdj.model.bean.Brand
import com.jz.jzdj.model.bean.DataList
import com.jz.jzdj.model.bean.HomeChwlBean
import com.jz.jzdj.model.bean.SliderBean
import com.jz.jzdj.model.bean.TopInfoBean
import com.jz.jzdj.model.bean.Vajra
import com.jz.jzdj.model.bean.VipInfoBean
import com.jz.jzdj.model.bean.WebDataBean
import com.jz.jzdj.ui.account.CheckCodeActivity
import com.jz.jzdj.ui.account.SandLifeAccountActivity
import com.jz.jzdj.ui.account.SandLifeWebActivity
import com.jz.jzdj.ui.cardbind.BindCardRechargeActivity
import com.jz.jzdj.ui.login.LoginActivity
import com.jz.jzdj.ui.login.SettingLoginPasswordActivity
import com.jz.jzdj.ui.membership.MemberInterestsActivity
import com.jz.jzdj.ui.membership.MemberShipActivity
import com.jz.jzdj.ui.scancode.ScanCodeActivity
import com.jz.jzdj.ui.traincode.OpenTrainCodeActivity
import com.jz.jzdj.ui.traincode.TrainCodeV2Activity
import com.jz.jzdj.ui.venue.VenueBookingActivity
import com.jz.jzdj.util.GlideImageLoader
import com.jz.jzdj.util.SystemUtil
import com.jz.jzdj.view.decoration.GridSectionAverageGapItemDecoration
import com.jz.jzdj.viewmode.HomeFragmentViewModel
import com.tbruyelle.rxpermissions3.RxPermissions
import unnamed.ActivityHelper
import unnamed.color
import unnamed.dpToPx
import unnamed.getMkvObjectValue
import unnamed.getMkvStrValue
import unnamed.showToast

class HomeFragment : BaseVmFragment<HomeFragmentViewModel>() {
    /**
     * Filled after layout from home_chwl_rv's top and added into every section offset below.
     */
    private var homeChwlTop = 0 //吃喝玩乐几个盒子距离父布局顶部距离

    /**
     * Scroll-content y of each section's first row; they stay 0 until the global layout listener
     * in initGetViewHeight finds that row's view holder.
     */
    private var eatingPosition = 0
    private var drinkPosition = 0
    private var playPosition = 0
    private var happyPosition = 0
    private var buyPosition = 0
    /**
     * Counts are adapter rows, one header plus its brands per data group, so running sums of them
     * give each section's first adapter position.
     */
    private var eatingTotal = 0 //吃的一共几个
    private var drinkTotal = 0
    private var playTotal = 0
    private var happyTotal = 0
    private var buyTotal = 0

    /**
     * Top of home_two_ll, added both to the section offsets and to homeTabForRootLocation.
     */
    private var homeTwoTop = 0
    private var homeTabY = 0
    /**
     * Sum of home_two_ll's top and home_tab's top, both posted after layout; the scroll listener
     * uses it to decide when the sticky tabs appear.
     */
    private var homeTabForRootLocation = 0

    /**
     * Measured height of home_tab, subtracted from scroll targets so a section lands just below
     * the tabs.
     */
    private var vtoTabTopLLHeight = 0

    /**
     * While true, setTabStyle restyles and selects a tab without scrolling, so tab selections made
     * in code don't jump the page.
     */
    private var isInitTabLayout = true

    private lateinit var tabNames: Array<String>
    private lateinit var tabTwoNames: Array<String>
    private lateinit var titleNames: Array<String>
    private lateinit var chwlDataList: List<DataList>
    /**
     * Kept from the last home index result so the click handlers can read it later.
     */
    private var sliderList: List<SliderBean>? = null
    /**
     * Remembered between goWeb and the token result, which fills in its userkey before opening the
     * page.
     */
    private var webDataBean: WebDataBean? = null
    private var topInfo: TopInfoBean? = null

    override fun layoutRes(): Int {
        return R.layout.fragment_home
    }

    override fun viewModelClass(): Class<HomeFragmentViewModel> {
        return HomeFragmentViewModel::class.java
    }

    override fun initData() {
        super.initData()
    }

    /**
     * View.setOnScrollChangeListener needs API 23, hence the API M requirement.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        super.initView()
        val rlFootViewContainer: LinearLayout = requireView().findViewById(R.id.home_top_tab_ll)
        // Pushes the top tab container below the status bar.
        setMarginTopForRl(rlFootViewContainer)
        requireView().findViewById<TextView>(R.id.my_pay_wait_tv).setOnClickListener {
            // An empty stored access token is treated as logged out, so login opens instead of the
            // scanner.
            if (getMkvStrValue("ACCESS_TOKEN").isEmpty()) {
                ActivityHelper.startActivity(
                    LoginActivity::class.java
                )
            } else {
                openScan()
            }
        }
        requireView().findViewById<TextView>(R.id.my_pay_refund_after_tv)
            .setOnClickListener {
                goShenhuoCode()
            }
        requireView().findViewById<TextView>(R.id.home_check_tv)
            .setOnClickListener {
                if (getMkvStrValue("ACCESS_TOKEN").isEmpty()) {
                    ActivityHelper.startActivity(
                        LoginActivity::class.java
                    )
                    return@setOnClickListener
                } else {
                    // A stored flag of "0" means no pay password is set yet; the dialog's confirm
                    // action opens password setup with uiOfSetPwdType 1.
                    if (getMkvStrValue("USER_SHEN_HUO_SET_PAY_PWD") == "0") {
                        showConfirmDialog("提示", "请先设置支付密码", "取消", "去设置", {

                        }) {
                            ActivityHelper.startActivity(
                                SettingLoginPasswordActivity::class.java,
                                mapOf("uiOfSetPwdType" to 1)
                            )
                        }
                    } else {
                        ActivityHelper.startActivity(
                            CheckCodeActivity::class.java
                        )
                    }
                }
            }
        requireView().findViewById<TextView>(R.id.my_pay_all_order_tv).setOnClickListener {
            ActivityHelper.startActivity(fragmentManager = parentFragmentManager, cls = MemberInterestsActivity::class.java)
        }
        requireView().findViewById<ImageView>(R.id.home_bg4_img).setOnClickListener {
            // Calls goWeb once for each slider whose type is 2, using that slider's title, link
            // and type.
            if (sliderList != null && sliderList!!.isNotEmpty()) {
                for (i in 0 until sliderList!!.size) {
                    if (sliderList!![i].type == 2) {
                        goWeb(WebDataBean(sliderList!![i].title, sliderList!![i].link_url, sliderList!![i].type))
                    }
                }
        }}

        requireView().findViewById<LinearLayout>(R.id.jiushi_ll)
            .setOnClickListener {
                ActivityHelper.startActivity(fragmentManager = parentFragmentManager, cls = VenueBookingActivity::class.java)
            }

        // Listeners go on the tab layouts before any tabs exist, so the automatic selection made
        // by later addTab calls reaches them.
        setVp()
        val rv = requireView().findViewById<RecyclerView>(R.id.home_chwl_rv)
        rv.layoutManager = GridLayoutManager(activity, 2)
        // Gaps are passed as floats; the decoration class decides how they are applied.
        rv.addItemDecoration(GridSectionAverageGapItemDecoration(10f, 10f, 10f, 5f))

        requireView().findViewById<NestedScrollView>(R.id.home_nsview)
            .setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY >= (homeTabForRootLocation - getStatusBarHeight(this))) {
                    requireView().findViewById<LinearLayout>(R.id.tab_top_ll)
                        .visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.tab_top_ll)
                        .visibility = View.GONE
                    // select() inside setTabStyle fires the tab listeners right away, and they
                    // call setTabStyle with scrolling on. Forcing the flag true for the call keeps
                    // tab 0 selected without scrolling, and the saved value is then restored.
                    val wasInitTabLayout = isInitTabLayout
                    isInitTabLayout = true
                    setTabStyle(0, true, false)
                    isInitTabLayout = wasInitTabLayout
                }
            })

        requireView().findViewById<ImageView>(R.id.home_top_info_img)
            .setOnClickListener {
                // Only a top info of type 1 with app_type 4 reacts to a tap, going to the
                // membership flow.
                if (topInfo != null && topInfo!!.type == 1) {
                        if (topInfo!!.app_type == 4) {
                            goMembership()
                        }
                    }
            }
    }

    private fun openScan() {
        // If the camera is granted, the scanner launches. A denial the system may still ask about
        // shows a toast. Otherwise the system won't prompt again, so a dialog offers to open the
        // app's settings page.
        RxPermissions(this).requestEach(Manifest.permission.CAMERA).subscribe { permission ->
            if (permission.granted) {
                startScanActivity.launch(Intent(activity, ScanCodeActivity::class.java))
            } else if (permission.shouldShowRequestPermissionRationale) {
                App.getInstance().showToast("拒绝相机权限不能使用该功能")
            } else {
                showConfirmDialog("请开启相机权限", "取消", "确认", {}) {
                    activity?.let { SystemUtil.openAppDetailsInSetting(it) }
                }
            }
        }
    }

    /**
     * The submitting flag drives the shared progress dialog, shown while true and dismissed on
     * false.
     */
    override fun observe() {
        super.observe()
        mViewModel.submitting.observe(this, Observer {
            if (it) {
                showProgressDialog(R.string.loading)
            } else {
                dismissProgressDialog()
            }
        })
        // Each result rebuilds everything: icon grid, both tab strips, the brand grid and the
        // measured offsets. Because onResume re-requests, this runs again on every resume.
        mViewModel.homeIndexResult.observe(this, Observer {
            topInfo = it.top_info
            sliderList = it.slider_list
            GlideImageLoader.displayImage(it.top_info.image, requireView().findViewById(R.id.home_top_info_img), false)
            // An empty slider list leaves the lower banner image as it was.
            it.slider_list.firstOrNull()?.let { slider ->
                GlideImageLoader.displayImage(slider.image, requireView().findViewById(R.id.home_bg4_img), false)
            }


            // Titles and icons are copied in vajra_list order, so grid position i maps back to
            // vajra_list[i] in the click handler.
            titleNames = Array(it.vajra_list.size) { "" }
            val iconS = Array(it.vajra_list.size) { "" }
            for (i in it.vajra_list.indices) {
                titleNames[i] = it.vajra_list[i].name
                iconS[i] = it.vajra_list[i].icon
            }
            setClassifyData(titleNames, iconS, it.vajra_list)

            // Header titles and subtitles are built index by index, so tab i shows header i's text
            // pair.
            tabNames = Array(it.brand_list.header.size) { "" }
            tabTwoNames = Array(it.brand_list.header.size) { "" }
            for (i in it.brand_list.header.indices) {
                tabNames[i] = it.brand_list.header[i].title
                tabTwoNames[i] = it.brand_list.header[i].subtitle
            }
            // Set before the tabs are rebuilt so that the first tab's automatic selection doesn't
            // scroll; initGetViewHeight clears it after layout.
            isInitTabLayout = true
            initTabLayout()

            chwlDataList = it.brand_list.data_list
            initAdapter(it.brand_list.data_list)
            // Must run after initAdapter, since it reads the row totals that initAdapter computes.
            initGetViewHeight()
        })
        mViewModel.lifeSandTokenResult.observe(this, Observer {
            // Only acts when goWeb stored a bean first and the result isn't null; the token's
            // use_key becomes the bean's userkey before the web page opens.
            if (webDataBean != null && it != null) {
                webDataBean?.userkey = it.use_key
                SandLifeWebActivity.goPage(parentFragmentManager, webDataBean!!)
            }
        })
        // Any event on this bus key shows the success message, whatever Boolean it carries.
        LiveEventBus.get("bus_train_code_close", Boolean::class.java).observe(this, Observer {
            showMessageConfirmDialog("提示", "关闭功能成功")
        })
    }

    override fun onResume() {
        super.onResume()
        // Requests with an empty parameter map; the observers in observe do the rest.
        mViewModel.postHomeIndex(ArrayMap())
    }

    /**
     * Creates RelativeLayout params, so the view is expected to sit in a RelativeLayout.
     */
    override fun setMarginTopForRl(viewId: View) {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Top margin is the status bar height plus 16 dp. For example, a 72 px bar at density 3
        // gives 72 + 48 = 120 px.
        params.setMargins(0, getStatusBarHeight(this) + 16.dpToPx().toInt(), 0, 0)
        viewId.layoutParams = params
    }

    private fun setClassifyData(titleNames: Array<String>, iconS: Array<String>, vajraList: List<Vajra>) {
        val pager = requireView().findViewById<GridViewPager>(R.id.home_grid_viewpager)

        pager.D = titleNames.size
        pager.setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.c_white))
        pager.s = c.a.a.a.b.a_2.Q(pager.context, 10f)
        pager.q = c.a.a.a.b.a_2.Q(pager.context, 10f)
        pager.r = c.a.a.a.b.a_2.Q(pager.context, 10f)
        pager.t = c.a.a.a.b.a_2.Q(pager.context, 50f)
        pager.u = c.a.a.a.b.a_2.Q(pager.context, 50f)
        pager.H = true
        pager.J = 0
        pager.z = c.a.a.a.b.a_2.Q(pager.context, 5f)
        pager.v = ContextCompat.getColor(App.getInstance(), R.color.c_666666)
        pager.x = c.a.a.a.b.a_2.l2(pager.context, 12f)
        pager.A = 2
        pager.B = 4

        pager.G = false
        pager.n = true
        pager.o = c.a.a.a.b.a_2.Q(pager.context, 0f)
        pager.p = c.a.a.a.b.a_2.Q(pager.context, 10f)

        pager.h = c.a.a.a.b.a_2.Q(pager.context, 6f)
        pager.i = c.a.a.a.b.a_2.Q(pager.context, 6f)
        pager.j = c.a.a.a.b.a_2.Q(pager.context, 8f)

        pager.m = true
        pager.k = ContextCompat.getColor(App.getInstance(), R.color.c_F43D35)
        pager.l = ContextCompat.getColor(App.getInstance(), R.color.c_efefef)
        pager.L = object : GridViewPager.d_2 {
            // Loads the icon and title at the given position from the arrays built in the
            // homeIndexResult observer; a null view is skipped.
            override fun displayImageText(iv: ImageView?, tv: TextView?, position: Int) {
                iv?.let {
                    GlideImageLoader.displayImage(iconS[position], it, false)
                }

                tv?.let {
                    tv.text = titleNames[position]
                }
            }
        }

        pager.K = object : GridViewPager.c_2 {
            // A type other than 1 opens as web content through goWeb. Type 1 items go by app_type:
            // "1" opens the code flow, "3" venue booking, "7" member interests, and any other
            // value shows a not-yet-open toast.
            override fun click(position: Int) {
                if (vajraList[position].type != 1) {
                    goWeb(WebDataBean(vajraList[position].name, vajraList[position].link_url, vajraList[position].type))
                } else {
                    when (vajraList[position].app_type) {
                        "1" -> {
                            goShenhuoCode()
                        }
                        "3" -> {
                            ActivityHelper.startActivity(fragmentManager = parentFragmentManager, cls = VenueBookingActivity::class.java)
                        }
                        "7" -> {
                            ActivityHelper.startActivity(
                                fragmentManager = parentFragmentManager,
                                cls = MemberInterestsActivity::class.java
                            )
                        }
                        else -> {
                            App.getInstance().showToast("暂未开放")
                        }
                    }
                }
            }
        }

        pager.b()
    }

    private fun initTabLayout() {
        // Cleared first because every home index result rebuilds the tabs.
        requireView().findViewById<TabLayout>(R.id.home_tab).removeAllTabs()
        for (i in tabNames.indices) {
            requireView().findViewById<TabLayout>(R.id.home_tab).addTab(
                requireView().findViewById<TabLayout>(R.id.home_tab).newTab()
                    .apply {
                        // Each tab uses a custom view with a 17 sp title and a 13 sp subtitle,
                        // which setTabStyle and setTabTopStyle later recolor.
                        setCustomView(R.layout.item_order_count_bar)
                        customView?.findViewById<TextView>(R.id.tv_title)?.apply {
                            text = tabNames[i]
                            textSize = 17f
                        }
                        customView?.findViewById<TextView>(R.id.tab_details_tv)?.apply {
                            text = tabTwoNames[i]
                            textSize = 13f
                        }
                    }
            )
        }
        // Applies selected styling to tab 0 without scrolling, because isInitTabLayout is true at
        // this point.
        setTabStyle(0, true)

        // The sticky strip is built the same way, so tab indices match between the two layouts.
        requireView().findViewById<TabLayout>(R.id.home_tab_top).removeAllTabs()
        for (i in tabNames.indices) {
            requireView().findViewById<TabLayout>(R.id.home_tab_top).addTab(
                requireView().findViewById<TabLayout>(R.id.home_tab_top).newTab()
                    .apply {
                        setCustomView(R.layout.item_order_count_bar)
                        customView?.findViewById<TextView>(R.id.tv_title)?.apply {
                            text = tabNames[i]
                            textSize = 17f
                        }
                        customView?.findViewById<TextView>(R.id.tab_details_tv)?.apply {
                            text = tabTwoNames[i]
                            textSize = 13f
                        }
                    }
            )
        }
        setTabTopStyle(0, true)
    }

    /**
     * Recolors one tab of home_tab and, when selected, selects it there. It scrolls to the
     * matching section only if isInitTabLayout is false and isScroll is true.
     */
    internal fun setTabStyle(position: Int, selected: Boolean, isScroll: Boolean = true) {
        val view = requireView().findViewById<TabLayout>(R.id.home_tab).getTabAt(position)?.customView
        view?.let { itemView ->
            if (selected) {
                activity?.let {
                    itemView.findViewById<TextView>(R.id.tv_title)?.setTextColor(it.color(R.color.c_FF3822))
                    itemView.findViewById<TextView>(R.id.tab_details_tv)?.setTextColor(it.color(R.color.c_FFA8A1))
                }
                // A tab that is already selected only reaches onTabReselected, which is empty.
                // This ends the back-and-forth between the two strips after one round.
                requireView().findViewById<TabLayout>(R.id.home_tab).getTabAt(position)?.select()
                if (!isInitTabLayout) {
                    if (isScroll) {
                        when (position) {
                            0 -> {
                                // The target puts the section header just under the tabs and
                                // status bar. For example, eatingPosition 1500, a tab height of
                                // 120 and a 60 px status bar scroll to 1320. Positions other than
                                // 0 to 4 don't scroll.
                                requireView().findViewById<NestedScrollView>(R.id.home_nsview).smoothScrollTo(
                                    0,
                                    eatingPosition - vtoTabTopLLHeight - getStatusBarHeight(this)
                                )
                            }
                            1 -> {
                                requireView().findViewById<NestedScrollView>(R.id.home_nsview).smoothScrollTo(
                                    0,
                                    drinkPosition - vtoTabTopLLHeight - getStatusBarHeight(this)
                                )
                            }
                            2 -> {
                                requireView().findViewById<NestedScrollView>(R.id.home_nsview).smoothScrollTo(
                                    0,
                                    playPosition - vtoTabTopLLHeight - getStatusBarHeight(this)
                                )
                            }
                            3 -> {
                                requireView().findViewById<NestedScrollView>(R.id.home_nsview).smoothScrollTo(
                                    0,
                                    happyPosition - vtoTabTopLLHeight - getStatusBarHeight(this)
                                )
                            }
                            4 -> {
                                requireView().findViewById<NestedScrollView>(R.id.home_nsview).smoothScrollTo(
                                    0,
                                    buyPosition - vtoTabTopLLHeight - getStatusBarHeight(this)
                                )
                            }
                        }
                    }
                    isInitTabLayout = false
                }
                itemView.isSelected = true
                // The selected subtitle gets a background drawable; the unselected branch clears
                // it to null.
                itemView.findViewById<TextView>(R.id.tab_details_tv).setBackgroundResource(R.drawable.shape_home_tablayout_two_title_bg)
            } else {
                activity?.let {
                    itemView.findViewById<TextView>(R.id.tv_title)?.setTextColor(it.color(R.color.c_333333))
                    itemView.findViewById<TextView>(R.id.tab_details_tv)?.setTextColor(it.color(R.color.c_999999))
                }
                itemView.isSelected = false
                itemView.findViewById<TextView>(R.id.tab_details_tv).background = null
            }
        }
    }

    /**
     * Same styling as setTabStyle but on home_tab_top, and it never scrolls; selecting there still
     * reaches setTabStyle through the listeners.
     */
    private fun setTabTopStyle(position: Int, selected: Boolean) {
        val view = requireView().findViewById<TabLayout>(R.id.home_tab_top).getTabAt(position)?.customView
        view?.let { itemView ->
            if (selected) {
                activity?.let {
                    itemView.findViewById<TextView>(R.id.tv_title)?.setTextColor(it.color(R.color.c_FF3822))
                    itemView.findViewById<TextView>(R.id.tab_details_tv)?.setTextColor(it.color(R.color.c_FFA8A1))
                }
                requireView().findViewById<TabLayout>(R.id.home_tab_top).getTabAt(position)?.select()
                itemView.isSelected = true
                itemView.findViewById<TextView>(R.id.tab_details_tv).setBackgroundResource(R.drawable.shape_home_tablayout_two_title_bg)
            } else {
                activity?.let {
                    itemView.findViewById<TextView>(R.id.tv_title)?.setTextColor(it.color(R.color.c_333333))
                    itemView.findViewById<TextView>(R.id.tab_details_tv)?.setTextColor(it.color(R.color.c_999999))
                }
                itemView.isSelected = false
                itemView.findViewById<TextView>(R.id.tab_details_tv).background = null
            }
        }
    }

    /**
     * Inflates a tab item with only its title filled from tabNames.
     */
    private fun getTabView(position: Int): View {
        val v = LayoutInflater.from(activity).inflate(R.layout.item_order_count_bar, null)
        val tv = v.findViewById<View>(R.id.tv_title) as TextView
        tv.text = tabNames[position]
        tv.textSize = 17f
        return v
    }

    private fun setVp() {
        requireView().findViewById<TabLayout>(R.id.home_tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Clicking the in-content tab styles it and also selects the same index in the
                // sticky strip.
                setTabStyle(tab.position, true)
                //click bottom tab will set top tab selected
                setTabTopStyle(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabStyle(tab.position, false)
                setTabTopStyle(tab.position, false)
            }
        })

        requireView().findViewById<TabLayout>(R.id.home_tab_top).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The sticky strip's order is reversed: its own style first, then setTabStyle,
                // which may scroll the page to the section.
                setTabTopStyle(tab.position, true)
                setTabStyle(tab.position, true)

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabTopStyle(tab.position, false)
                setTabStyle(tab.position, false)
            }
        })

    }

    /**
     * Flattens the data groups into a list of rows. Each group gives one header row carrying its
     * image, then one row per brand. Per-section row totals are counted from parent_id.
     */
    private fun initAdapter(dataList: List<DataList>) {
        eatingTotal = 0
        drinkTotal = 0
        playTotal = 0
        happyTotal = 0
        buyTotal = 0

        val chwlList = mutableListOf<HomeChwlBean>()
        for (i in dataList.indices) {
            chwlList.add(HomeChwlBean(true, dataList[i].image))
            for (j in 0 until dataList[i].brand_list.size) {
                chwlList.add(HomeChwlBean(false, dataList[i].brand_list[j]))
            }

            // Groups are counted by parent_id 1, 2, 3, 4 and 34; a group with another parent_id
            // adds rows but counts toward no total. For example, a parent_id 1 group with 3 brands
            // adds 4 to eatingTotal.
            if (dataList[i].parent_id == 1) {
                eatingTotal += (dataList[i].brand_list.size + 1)
            }

            if (dataList[i].parent_id == 2) {
                drinkTotal += (dataList[i].brand_list.size + 1)
            }

            if (dataList[i].parent_id == 3) {
                playTotal += (dataList[i].brand_list.size + 1)
            }

            if (dataList[i].parent_id == 4) {
                happyTotal += (dataList[i].brand_list.size + 1)
            }

            if (dataList[i].parent_id == 34) {
                buyTotal += (dataList[i].brand_list.size + 1)
            }
        }

        timber.log.Timber.e(
            StringBuilder("吃喝玩乐 eatingTotal").append(eatingTotal).append("  drinkTotal").append(drinkTotal).append(
                "  playTotal"
            ).append(playTotal).append("  happyTotal").append(happyTotal).append("   buyTotal").append(buyTotal).toString()
        )

        // The adapter gets an item layout and a header layout for the two kinds of rows.
        val adapter = HomeChwlAdapter(R.layout.item_home_chwl, R.layout.item_lookup_more_header, chwlList)
        adapter.setOnItemClickListener { _, _, position ->
            val bean: HomeChwlBean = adapter.getItem(position) as HomeChwlBean
            // Header rows ignore taps; brand rows open their link through goWeb.
            if (bean.isHeader) return@setOnItemClickListener
            val item = bean.any as Brand
            goWeb(WebDataBean(item.title, item.link_url, item.type))
        }
        requireView().findViewById<RecyclerView>(R.id.home_chwl_rv).adapter = adapter
    }

    /**
     * Resets the layout-derived values, then fills them through posted runnables and global layout
     * listeners, so they are set only after the new content is laid out.
     */
    private fun initGetViewHeight() {
        homeChwlTop = 0

        eatingPosition = 0
        drinkPosition = 0
        playPosition = 0
        happyPosition = 0
        buyPosition = 0

        homeTabForRootLocation = 0

        homeTwoTop = 0
        // The view tops are read after layout and added into homeTabForRootLocation, which was
        // reset to 0 just above.
        requireView().findViewById<LinearLayout>(R.id.home_two_ll).post {
            homeTwoTop = requireView().findViewById<LinearLayout>(R.id.home_two_ll).top
            homeTabForRootLocation += homeTwoTop
        }
        var homeTabTop = 0
        requireView().findViewById<TabLayout>(R.id.home_tab).post {
            homeTabTop = requireView().findViewById<TabLayout>(R.id.home_tab).top
            homeTabForRootLocation += homeTabTop
            // Tab taps may scroll only after this runs, because the flag stays true until home_tab
            // has been laid out.
            isInitTabLayout = false
        }

        requireView().findViewById<RecyclerView>(R.id.home_chwl_rv).post {
            homeChwlTop = requireView().findViewById<ViewGroup>(R.id.home_chwl_rv).top
        }

        // The listener removes itself after its first call, so each home index result measures the
        // offsets once.
        activity?.let { act ->
            act.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Adapter position 0 is the first section's header. Each offset sums the row's
                    // top in the RecyclerView, the RecyclerView's top and home_two_ll's top. A row
                    // without a view holder leaves its offset at 0.
                    requireView().findViewById<RecyclerView>(R.id.home_chwl_rv).findViewHolderForAdapterPosition(0)?.let {
                        eatingPosition = it.itemView.top + homeChwlTop + homeTwoTop
                    }

                    // Sections start at running sums of the totals. For example, eatingTotal 10
                    // and drinkTotal 7 put the play section at adapter position 17. These line up
                    // only when the data groups arrive in eat, drink, play, happy, buy order.
                    requireView().findViewById<RecyclerView>(R.id.home_chwl_rv)
                        .findViewHolderForAdapterPosition(eatingTotal)?.let {
                        drinkPosition = it.itemView.top + homeChwlTop + homeTwoTop
                    }

                    requireView().findViewById<RecyclerView>(R.id.home_chwl_rv)
                        .findViewHolderForAdapterPosition(eatingTotal + drinkTotal)
                        ?.let {
                            playPosition = it.itemView.top + homeChwlTop + homeTwoTop
                        }
                    requireView().findViewById<RecyclerView>(R.id.home_chwl_rv)
                        .findViewHolderForAdapterPosition(eatingTotal + drinkTotal + playTotal)
                        ?.let {
                            happyPosition = it.itemView.top + homeChwlTop + homeTwoTop
                        }
                    requireView().findViewById<RecyclerView>(R.id.home_chwl_rv)
                        .findViewHolderForAdapterPosition(
                            eatingTotal + drinkTotal + playTotal + happyTotal
                        )?.let {
                            buyPosition = it.itemView.top + homeChwlTop + homeTwoTop
                        }
                    activity?.let { act ->
                        act.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }

        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The spacer view at the top is sized to the status bar height.
        params.height = getStatusBarHeight(this)

        requireView().findViewById<View>(R.id.top_view).layoutParams = params

        requireView().findViewById<TabLayout>(R.id.home_tab).apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Reads the tab height once after layout and removes the listener.
                    vtoTabTopLLHeight = requireView().findViewById<TabLayout>(R.id.home_tab).measuredHeight
                    requireView().findViewById<TabLayout>(R.id.home_tab).viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * After layout, measures the view at its exact width with unlimited height, then sets the
     * pager's height to fit it. The params are reassigned only when the height changed, so the
     * pager requests a new layout.
     */
    internal fun updatePagerHeightForChild(view: View, pager: ViewPager2) {
        view.post {
            val wMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
            val hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(wMeasureSpec, hMeasureSpec)
            if (pager.layoutParams.height != view.measuredHeight) {
                pager.layoutParams = (pager.layoutParams)
                    .also { lp -> lp.height = view.measuredHeight }
            }
        }
    }

    private fun goMembership() {
        if (getMkvStrValue("ACCESS_TOKEN").isNotEmpty()) {
            // showType is "1" when a stored VIP info object exists and "0" otherwise; with no
            // access token, login opens instead.
            if (getMkvObjectValue("USER_VIP_INFO", VipInfoBean::class.java) != null) {
                ActivityHelper.startActivity(MemberShipActivity::class.java, mapOf("showType" to "1"))
            } else {
                ActivityHelper.startActivity(MemberShipActivity::class.java, mapOf("showType" to "0"))
            }
        } else {
            ActivityHelper.startActivity(
                LoginActivity::class.java
            )
        }
    }

    private fun goShenhuoCode() {
        if (getMkvStrValue("ACCESS_TOKEN").isNotEmpty()) {
            // A stored flag of "0" sends the user to open the code feature; any other value goes
            // straight to the code screen.
            if (getMkvStrValue("USER_TRAIN_CODE_IS_OPEN") == "0") {
                ActivityHelper.startActivity(
                    OpenTrainCodeActivity::class.java
                )
            } else {
                ActivityHelper.startActivity(
                    TrainCodeV2Activity::class.java
                )
            }
        } else {
            ActivityHelper.startActivity(
                LoginActivity::class.java
            )
        }
    }

    private fun goWeb(it: WebDataBean) {
        // Type 2 opens the account page at once. Other types store the bean and request a token;
        // the lifeSandTokenResult observer opens the page when the token arrives.
        if (it.type == 2) {
            SandLifeAccountActivity.goPage(parentFragmentManager, it)
        } else {
            webDataBean = it
            val param = ArrayMap<String, Any>()
            // A null type is sent as the string "0".
            param["type"] = it.type ?: "0"
            mViewModel.getLifeSandToken(param)
        }
    }

    /**
     * Registered when the fragment is constructed, so it is in place before openScan launches it.
     */
    private val startScanActivity = registerForActivityResult(
        ActivityResultContracts.
        StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            // A missing extra or a missing intent counts as empty, and empty shows the
            // invalid-code toast.
            val scanResult = intent?.getStringExtra("scanResult") ?: ""
            if (scanResult.isEmpty()) {
                App.getInstance().showToast("您扫描的二维码不正确")
                return@registerForActivityResult
            }
            val uri: Uri = Uri.parse(scanResult)
            // Only the code query parameter is used. For example, a URI whose query holds code=ABC
            // starts recharge binding with ABC; a URI without code shows the invalid-code toast.
            val code: String? = uri.getQueryParameter("code")
            if (code != null) {
                ActivityHelper.startActivity(
                    BindCardRechargeActivity::class.java, mapOf(
                        "scan_result" to code
                    )
                )
            } else {
                App.getInstance().showToast("您扫描的二维码不正确")
            }
        }
    }
}
