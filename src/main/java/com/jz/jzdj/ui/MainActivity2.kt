/*
 * Runs the app's main screen: a ViewPager2 of four fragments with swiping turned off, switched
 * only through a RadioGroup of tabs. Each tab check goes to changeFragment, which moves the pager,
 * recolours the old and new tab labels and stores the new index in lastSelectedTab. The radio
 * listener and the back-key logic both depend on that field. On creation it builds the pager and
 * tabs and sends a bus-code init request and a remote-config request through
 * MainActivityViewModel. observe() saves the view model's results and turns LiveEventBus events
 * into tab checks.
 */
package com.jz.jzdj.ui

import android.os.Bundle
import android.util.ArrayMap
import android.view.KeyEvent
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ktx.showStatusBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.jzdj.app.App
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.store.AppConfigStore
import com.jz.jzdj.model.store.UserInfoStore
import com.jz.jzdj.ui.video.BzFragment
import com.jz.jzdj.ui.video.IndexFragment
import com.jz.jzdj.ui.video.UserFragment
import com.jz.jzdj.ui.video.XjcFragment
import com.jz.jzdj.viewmode.MainActivityViewModel
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_main2.*
import unnamed.ActivityHelper
import unnamed.Bus
import unnamed.color
import unnamed.getMkvStrValue
import unnamed.putMkvStrValue
import unnamed.showToast

class MainActivity2 : BaseVmActivity<MainActivityViewModel>() {

    //viewpager页面，按照顺序
    companion object {
        /**
         * PAGE_ values are pager positions and must follow the order of the when branches in
         * createFragment; TAB_ values are read only by changeTab.
         */
        const val PAGE_HOME = 0 //首页 剧照
        const val PAGE_LIFE = 1 //小剧场
        const val PAGE_CARD = 2 //介绍
        const val PAGE_USER = 3 //我的

        const val TAB_HOME = 0 //首页 剧照
        const val TAB_LIFE = 1 //小剧场
        const val TAB_CARD = 2 //介绍
        const val TAB_USER = 3 //我的
    }

    /**
     * 记录上一次点击的位置
     */
    private var lastSelectedTab = 0

    /** Tab未选中颜色 */
    private val unselectedTextColor by lazy { color(this@MainActivity2, R.color.color_occupy_bg) }

    /** Tab选中颜色 */
    private val selectedTextColor by lazy { color(this@MainActivity2, R.color.color_tab_selected) }

    /**
     * 下标对应的名称
     */
    private val tabNames = arrayOf("剧照", "小剧场", "介绍", "我")

    override fun viewModelClass() = MainActivityViewModel::class.java

    override fun layoutRes(): Int {
        return R.layout.activity_main2
    }

    /**
     * The new tab is highlighted before the old one is dimmed, so equal indices would leave the
     * tab dimmed. The radio listener avoids this by calling here only when the index differs.
     * Passing false jumps to the page without a scroll animation.
     */
    private fun changeFragment(pagePosition: Int) {
        vp.setCurrentItem(pagePosition, false)
        setTabStyle(pagePosition, true)
        setTabStyle(lastSelectedTab, false)
        lastSelectedTab = pagePosition
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initBusCodeSDK()

        //获取远程配置
        mViewModel.postGetAppConfig(ArrayMap())
    }

    private fun initBusCodeSDK() {
        val map = ArrayMap<String, String>()
        map.put("channel", "jiuyou_sdk")
        map.put("environment", "t")
        map.put("wxid", "123")
        // The result of this request arrives through the busSDKinitResult observer below.
        mViewModel.postInitBusCode(this, map)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true, 0.2F)
            this@MainActivity2.showStatusBar()
            init()
        }
    }

    override fun observe() {
        super.observe()

        mViewModel.run {
            userInfoResult.observe(this@MainActivity2) {
                UserInfoStore.saveUserInfoMkv(it)
            }

            busSDKinitResult.observe(this@MainActivity2) {
                // The return code is persisted under BUS_INIT_RESULT whatever its value, before it
                // is compared.
                putMkvStrValue("BUS_INIT_RESULT", it.return_code)

                if (it.return_code == "success") {
                } else {
                }
            }

            appConfigResult.observe(this@MainActivity2) {
                AppConfigStore.saveAppConfigData(it)
            }
        }


        Bus.run {
            // The login flag itself is not read. Checking home_tab fires the RadioGroup listener,
            // which switches pages only when another page is showing.
            LiveEventBus.get("user_login_state_changed", Boolean::class.java)
                .observe(this@MainActivity2, Observer { isLogin ->
                    //登录状态改变，返回首页
                    radioGroup.check(R.id.home_tab)
                })

            LiveEventBus.get("select_home_tab", Boolean::class.java)
                .observe(this@MainActivity2) {
                    radioGroup.check(R.id.home_tab)
                }


            // observeSticky also delivers the last value posted before this observer registered,
            // so an earlier refresh request still triggers postGetUserInfo.
            LiveEventBus.get("update_user_info", Boolean::class.java)
                .observeSticky(this@MainActivity2) {
                    postGetUserInfo()
                }

            LiveEventBus.get("click_my_to_change_click_state", Boolean::class.java)
                .observe(this@MainActivity2) {
                    // Acts only while CLICK_MY_TO_LOGIN holds "0". Writing "1" first makes later
                    // events do nothing, so the user tab is selected once until the key is reset
                    // to "0".
                    if (getMkvStrValue("CLICK_MY_TO_LOGIN") == "0") {
                        putMkvStrValue("CLICK_MY_TO_LOGIN", "1")
                        radioGroup.check(R.id.user_tab)

                    }

                }

        }

    }

    /**
     * 触发获取用户信息
     */
    private fun postGetUserInfo() {
        val map = ArrayMap<String, String>()
        // The user-info response comes back through userInfoResult and is saved by UserInfoStore.
        mViewModel.postGetUserInfo(map)
    }

    override fun initView() {
        // Fragments are created per position on demand. getItemCount is 4, so only positions 0 to
        // 3 are requested.
        vp.adapter = object : FragmentStateAdapter(this@MainActivity2) {
            override fun getItemCount() = 4

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> {
                    BzFragment()
                }
                //小剧场
                1 -> {
                    XjcFragment()
                }
                //介绍
                2 -> {
                    IndexFragment()
                }
                //我的
                3 -> {
                    UserFragment()
                }
                else -> {
                    IndexFragment()
                }
            }
        }
        //禁止滑动
        vp.isUserInputEnabled = false

        //设置当前fragment
        vp.setCurrentItem(PAGE_HOME, false)

        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Every branch applies the same setup, a transparent status bar with dark text,
                // and rebuilds it on each page change.
                when (position) {
                    PAGE_HOME -> {
                        ImmersionBar.with(this@MainActivity2, false).apply {
                            statusBarDarkFont(true, 0.2F)
                            statusBarColor(R.color.transparent)
                            statusBarDarkFont(true, 0.2F)
                            init()
                        }
                    }
                    PAGE_CARD -> {
                        ImmersionBar.with(this@MainActivity2, false).apply {
                            statusBarDarkFont(true, 0.2F)
                            statusBarColor(R.color.transparent)
                            statusBarDarkFont(true, 0.2F)
                            init()
                        }
                    }
                    PAGE_LIFE -> {
                        ImmersionBar.with(this@MainActivity2, false).apply {
                            statusBarDarkFont(true, 0.2F)
                            statusBarColor(R.color.transparent)
                            statusBarDarkFont(true, 0.2F)
                            init()
                        }
                    }
                    PAGE_USER -> {
                        ImmersionBar.with(this@MainActivity2, false).apply {
                            statusBarDarkFont(true, 0.2F)
                            statusBarColor(R.color.transparent)
                            statusBarDarkFont(true, 0.2F)
                            init()
                        }
                    }
                }
            }
        })


        //设置初始化件HomeTab被选中状态：字体颜色
        for (i in 0..4) {
            // Highlights index 0 and dims the others, matching lastSelectedTab's starting value of
            // 0.
            setTabStyle(i, i == 0)
        }

        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.home_tab -> {
                    // PAGE_HOME is 0 and lastSelectedTab is never negative, so > behaves like the
                    // != checks in the other branches.
                    if (lastSelectedTab > PAGE_HOME) {
                        changeFragment(PAGE_HOME)
                    }
                }

                R.id.xjc_tab -> {
                    if (lastSelectedTab != PAGE_LIFE) {
                        changeFragment(PAGE_LIFE)
                    }
                }


                R.id.card_tab -> {
                    if (lastSelectedTab != PAGE_CARD) {
                        changeFragment(PAGE_CARD)
                    }

                }

                R.id.user_tab -> {
                    if (lastSelectedTab != PAGE_USER) {
                        changeFragment(PAGE_USER)
                    }
                }

            }
        }
    }

    /**
     * 动态设置 Tab 字体选中效果：颜色
     * @param position 选中 Tab 的索引
     */
    private fun setTabStyle(position: Int, selected: Boolean) {
        // getChildAt returns null for an index without a child, and the ?. call then changes
        // nothing. The child order must match the PAGE_ indices and tabNames, and each call also
        // resets the label text.
        val tab = radioGroup.getChildAt(position) as RadioButton?
        tab?.run {
            if (selected) {
                setTextColor(selectedTextColor)
            } else {
                setTextColor(unselectedTextColor)
            }
            text = tabNames[position]
        }
    }

    /**
     * 使外部能够切换fragment
     */
    fun changeTab(tabPosition: Int) {
        // Checking a RadioButton in the group fires the group listener, so the page change still
        // goes through changeFragment.
        when (tabPosition) {
            TAB_HOME -> home_tab.isChecked = true
            TAB_CARD -> card_tab.isChecked = true
            TAB_USER -> user_tab.isChecked = true
        }
    }


    /** 按下返回键的时间 */
    private var pressBackTime: Long = 0L

    /**
     * For the back key the result is decided here and super.onKeyUp is not called. Example: on
     * page 2, back checks the home tab. On home, the first press shows a toast and returns false.
     * A second press within 2500 ms finishes every activity.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return when {
                vp.currentItem != PAGE_HOME -> {
                    changeTab(TAB_HOME)
                    true
                }
                pressTwice() -> {
                    ActivityHelper.finishAllActivity()
                    true
                }
                else -> {
                    false
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * 再按一次退出
     */
    private fun pressTwice(): Boolean {
        val press: Boolean
        // pressBackTime starts at 0, so the first press always lands here. Example: a press at
        // 10,000 ms stores 10,000. A press at 11,200 ms gives 1,200, which is within the limit, so
        // it returns true. A press at 13,000 ms would instead give 3,000 and show the toast again.
        return if (System.currentTimeMillis() - pressBackTime > 2500) {
            press = false
            App.instance.showToast("再按一次退出", 0)
            pressBackTime = System.currentTimeMillis()
            press
        } else {
            press = true
            press
        }
    }

}
