/*
 * Hosts four bottom tabs over a ViewPager2 whose swiping is turned off. Checking a radio button in
 * radioGroup calls changeFragment, which moves the pager, restyles the old and new buttons, and
 * records lastSelectedTab. onCreate builds the views, then asks the view model to initialise the
 * BusCode SDK and to fetch app config. observe saves the results to local stores and reacts to
 * LiveEventBus events by re-checking tabs. The back key first returns to the home tab, and a
 * second press within 2.5 seconds finishes all activities.
 */
package com.jz.jzdj.ui

import android.os.Bundle
import android.util.ArrayMap
import android.view.KeyEvent
import android.widget.RadioButton

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.gyf.immersionbar.ktx.showStatusBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.jzdj.app.App
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.ui.fragment.CardFragment
import com.jz.jzdj.ui.fragment.HomeFragment
import com.jz.jzdj.ui.fragment.MyFragment
import com.jz.jzdj.viewmode.MainActivityViewModel
import com.jz.jzdj.model.store.AppConfigStore
import com.jz.jzdj.model.store.UserInfoStore

import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_main.*

import unnamed.ActivityHelper
import unnamed.color
import unnamed.getMkvStrValue
import unnamed.putMkvStrValue
import unnamed.showToast

class MainActivity : BaseVmActivity<MainActivityViewModel>() {

    /**
     * PAGE and TAB values are equal on purpose, because one index addresses the pager page, the
     * radioGroup child, and the icon and name arrays. Index 1 is the life tab, which has no page.
     */
    companion object {
        const val PAGE_HOME = 0
        const val PAGE_CARD = 2
        const val PAGE_USER = 3

        const val TAB_HOME = 0
        const val TAB_CARD = 2
        const val TAB_USER = 3
    }

    /**
     * The order must match the radioGroup children: home, life, card, user. iconDefault uses the
     * same order.
     */
    private val iconSelect = intArrayOf(
        R.mipmap.svg_tab_home_new_select,
        R.mipmap.svg_tab_life_select,
        R.mipmap.svg_tab_card_select,
        R.mipmap.svg_tab_my_select,
    )

    private val iconDefault = intArrayOf(
        R.mipmap.svg_tab_home_new_default,
        R.mipmap.svg_tab_life_default,
        R.mipmap.svg_tab_card_default,
        R.mipmap.svg_tab_my_default,
    )

    /**
     * The lookup runs on first use instead of at construction.
     */
    private val unselectedTextColor by lazy {
        this.color(2131034204)
    }

    private val selectedTextColor by lazy {
        this.color(2131034173)
    }

    /**
     * The labels use the same index order as the icon arrays, and setTabStyle writes them onto the
     * buttons each time it runs.
     */
    private val tabNames = arrayOf("首页", "生活", "账户", "我")

    /**
     * Holds the index of the tab currently styled as selected, so changeFragment knows which
     * button to deselect.
     */
    private var lastSelectedTab = 0

    // 两次按返回键 退出程序
    private var pressBackTime: Long = 0

    /**
     * The new tab is styled before the old one is reset. If pagePosition equalled lastSelectedTab,
     * the second call would leave the shown tab unselected, so every caller checks lastSelectedTab
     * first.
     */
    private fun changeFragment(pagePosition: Int) {
        vp.setCurrentItem(pagePosition, false)
        setTabStyle(pagePosition, true)
        setTabStyle(lastSelectedTab, false)
        lastSelectedTab = pagePosition
    }

    override fun layoutRes(): Int = R.layout.activity_life_main

    override fun viewModelClass(): Class<MainActivityViewModel> = MainActivityViewModel::class.java


    override fun initImmersionBar() {
        super.initImmersionBar()
        val immersionBarFalse = ImmersionBar.with(this, false)
        showStatusBar()
        immersionBarFalse.init()
    }

    /**
     * The steps run in this order: build the views, initialise the SDK, then request app config
     * with an empty parameter map. The results arrive through observe.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        initView()

        initBusCodeSDK()

        getMViewModel().postGetAppConfig(ArrayMap<String, String>())

    }

    // 初始化 BusCode SDK
    private fun initBusCodeSDK() {
        // These fixed values are passed as they are to the view model, and the outcome comes back
        // in busSDKinitResult.
        var busCodeParam = ArrayMap<String, String>()
        busCodeParam.put("channel", "jiuyou_sdk")
        busCodeParam.put("environment", "t")
        busCodeParam.put("wxid", "123")
        getMViewModel().postInitBusCode(this@MainActivity, busCodeParam)
    }

    /**
     * The response comes back through userInfoResult, and observe saves it.
     */
    private fun postGetUserInfo() {
        val arrayMap = ArrayMap<String, String>()
        getMViewModel().postGetUserInfo(arrayMap)
    }


    override fun initView() {
        // The count is 4, but position 1 has no case of its own and falls to the else branch. The
        // life tab never moves the pager, so that page is never shown.
        vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 4

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    PAGE_HOME -> {
                        HomeFragment()
                    }
                    PAGE_CARD -> {
                        CardFragment()
                    }
                    PAGE_USER -> {
                        MyFragment()
                    }
                    else -> {
                        HomeFragment()
                    }
                }
            }

        }
        // With swiping off, pages change only through tab selection, so lastSelectedTab and the
        // button styles stay in step with the pager.
        vp.isUserInputEnabled = false
        vp.setCurrentItem(0, false)

        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The home page gets dark status-bar text, and the card and user pages get light
                // text. Each branch resets the bar before applying its setting.
                when (position) {
                    PAGE_HOME -> {
                        var mImmersionBar = ImmersionBar.with(this@MainActivity, false)
                        mImmersionBar.reset()
                        mImmersionBar.statusBarDarkFont(true, 0.2f)
                        mImmersionBar.init()

                    }
                    PAGE_CARD -> {
                        var mImmersionBar = ImmersionBar.with(this@MainActivity, false)
                        mImmersionBar.reset()
                        mImmersionBar.statusBarDarkFont(false, 0.2f)
                        mImmersionBar.init()
                    }
                    PAGE_USER -> {
                        var mImmersionBar = ImmersionBar.with(this@MainActivity, false)
                        mImmersionBar.reset()
                        mImmersionBar.statusBarDarkFont(false, 0.2f)
                        mImmersionBar.init()
                    }
                }
            }
        })

        // Marks only home as selected at start. Indexes with no child come back null from
        // getChildAt and are skipped in setTabStyle.
        for (i in 0..4) {
            setTabStyle(i, i == TAB_HOME)
        }
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.home_tab -> {
                    // lastSelectedTab is never negative, so this test means the shown tab is not
                    // home.
                    if (lastSelectedTab > TAB_HOME) {
                        changeFragment(PAGE_HOME)
                    }
                }
                R.id.card_tab -> {
                    if (lastSelectedTab != TAB_CARD) {
                        changeFragment(PAGE_CARD)
                    }
                }
                // Only shows a "not yet open" toast. The pager and lastSelectedTab stay unchanged.
                R.id.life_tab -> {
                    showToast("暂未开放")
                }
                R.id.user_tab -> {
                    if (lastSelectedTab != TAB_USER) {
                        changeFragment(PAGE_USER)
                    }
                }
            }
        }

    }

    override fun observe() {
        super.observe()

        getMViewModel().userInfoResult.observe(this) {
            // 保存用户信息到本地
            UserInfoStore.saveUserInfoMkv(it)
        }

        getMViewModel().busSDKinitResult.observe(this) {
            // The return code is stored whether it is success or not.
            putMkvStrValue("BUS_INIT_RESULT", it.return_code)
            if (it.return_code == "success") {
            } else {
            }
        }

        getMViewModel().appConfigResult.observe(this){
            // 保存配置项
            AppConfigStore.saveAppConfigData(it)
        }

        // Checking the button goes through the radioGroup listener, so the pager and styles
        // follow. If home is already checked, nothing happens.
        LiveEventBus.get("user_login_state_changed", Boolean::class.java)
            .observe(this) {
                // 在登录成功或登出后，跳转到首页
                radioGroup.check(R.id.home_tab)
            }

        LiveEventBus.get("select_home_tab", Boolean::class.java)
            .observe(this) {
                // 跳转到首页
                radioGroup.check(R.id.home_tab)
            }

        // Sticky, so an update posted before this activity subscribed is still delivered, and the
        // user info is fetched once it registers.
        LiveEventBus.get("update_user_info", Boolean::class.java)
            .observeSticky(this) {
                // 更新用户信息
                postGetUserInfo()
            }

        // Works only once: when the stored flag is "0" it is set to "1" and the user tab opens.
        // Any later event, or an unset flag, is ignored.
        LiveEventBus.get("click_my_to_change_click_state", Boolean::class.java)
            .observe(this) {
                // 修改为已点击状态
                if (getMkvStrValue("CLICK_MY_TO_LOGIN") == "0") {
                    putMkvStrValue("CLICK_MY_TO_LOGIN", "1")
                    radioGroup.check(R.id.user_tab)
                }
            }
    }


    /**
     * On any tab other than home, back switches to home and consumes the event. On home, exiting
     * depends on pressTwice.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (vp.currentItem != TAB_HOME){
                changeTab(TAB_HOME)
                return true
            }else{
                if (pressTwice()){
                    ActivityHelper.finishAllActivity()
                    return true
                }
                return false
            }
        }
        return super.onKeyUp(keyCode, event)
    }
    /**
     * Returns true only when the last recorded press was at most 2500 ms ago. Example: a press at
     * 10000 records the time and shows a toast; a press at 11500 gives a 1500 ms difference and
     * exits; a press at 13000 instead gives 3000 ms, so the toast shows again. pressBackTime
     * starts at 0, so the first press always shows the toast.
     */
    private fun pressTwice(): Boolean {
        if (System.currentTimeMillis() - pressBackTime > 2500) {
            App.instance.showToast("再按一次退出", 0)
            pressBackTime = System.currentTimeMillis()
            return false
        } else {
            return true
        }
    }


    /**
     * Setting isChecked fires the radioGroup listener, which switches the page. Values other than
     * home, card and user do nothing.
     */
    fun changeTab(tabPosition: Int) {
        when (tabPosition) {
            TAB_HOME -> {
                home_tab.isChecked = true
            }
            TAB_CARD -> {
                card_tab.isChecked = true
            }
            TAB_USER -> {
                user_tab.isChecked = true
            }
        }
    }

    /**
     * position is at the same time the radioGroup child index and the index into the icon and name
     * arrays. The icon is drawn above the text.
     */
    private fun setTabStyle(position: Int, selected: Boolean) {
        (radioGroup.getChildAt(position) as RadioButton?)?.let { radioButton ->
            if (selected) {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, iconSelect[position]),
                    null,
                    null
                )
                radioButton.setTextColor(selectedTextColor)
            } else {
                radioButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this, iconDefault[position]),
                    null,
                    null
                )
                radioButton.setTextColor(unselectedTextColor)
            }
            radioButton.text = tabNames[position]
        }
    }

}
