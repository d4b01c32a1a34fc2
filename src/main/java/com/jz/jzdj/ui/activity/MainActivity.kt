/*
 * Hosts the app's three bottom tabs and decides at start-up whether to jump straight into
 * ShortVideoActivity2. initData reads the stored user under "user_token" and builds the activity
 * record from it. It then picks one of three routes: a linked theater id, the first watch-history
 * entry, or none. Each route logs its own analytics event, and afterwards initData wires the pager
 * to the bottom navigation. checkVersion compares version names and, when the server's is newer,
 * update configures and starts the update dialog. onKeyUp returns to tab 0 first, then ends the
 * process on a second back press within 2.5 s, after reporting the session.
 */
package com.jz.jzdj.ui.activity

import android.os.Bundle
import android.os.Environment
import android.util.SparseArray
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import app.callbacks.UserActionLifecycleListener
import app.log.DebugLog
import app.observer.ActivityEventObserver
import app.prefs.PrefsHelper
import app.startup.InitTaskFactory
import state.LoadStatus
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ActivityUtils
import com.jz.jzdj.R
import com.jz.jzdj.app.base.BaseNewActivity
import com.jz.jzdj.app.ext.getWatchHistory
import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.data.response.AppVersionBean
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.data.response.UserTheaterRecordListBean
import com.jz.jzdj.data.response.action.ActionUtil
import com.jz.jzdj.data.response.action.UserActionBean
import com.jz.jzdj.databinding.ActivityMainBinding
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import com.jz.jzdj.ui.adapter.MainAdapter
import com.jz.jzdj.ui.fragment.AllFragment
import com.jz.jzdj.ui.fragment.DrawFragment
import com.jz.jzdj.ui.fragment.MeFragment
import com.jz.jzdj.ui.viewmodel.MainViewModel
import com.umeng.analytics.MobclickAgent
import me.hgj.mvvmhelper.base.a as mvvmA
import me.hgj.mvvmhelper.ext.d
import me.hgj.mvvmhelper.ext.f
import r7.b_2
import update.UpdateAppUtils

class MainActivity : BaseNewActivity<MainViewModel, ActivityMainBinding>() {
    /**
     * Activity record built from the stored user in initData; onKeyUp fills in its logout time and
     * durations before reporting it.
     */
    var userAction: UserActionBean? = null
    var user: UserBean? = null
    /**
     * Tab pages keyed by pager position 0, 1 and 2; the bottom-navigation handler and onKeyUp rely
     * on position 0 being the home page.
     */
    val fragments: SparseArray<Fragment> = SparseArray()
    /**
     * Held so onDestroy can unregister the same instance that initData registered.
     */
    private var appStatusListener: UserActionLifecycleListener? = null

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy and clears the field, so a repeated call does
        // nothing.
        appStatusListener?.let { AppUtils.unregisterAppStatusChangedListener(it) }
        appStatusListener = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Carries the version record into the click callback that update places on UpdateAppUtils.c.
     */
    class VersionClickListener(
        val bean: AppVersionBean
    ) : g7.a_2 {

        override fun onClick() {
            if (bean.force) {
            }
        }
    }


    /**
     * Configures the update dialog from the server's version record and starts it; within this
     * class it is called only from checkVersion, once the server's version is newer.
     */
    private fun update(bean: AppVersionBean) {
        //初始化
        PrefsHelper.appContext = applicationContext
        DebugLog.log("外部初始化context")

        // Fills an r7.a_2 with the "CUSTOM" marker, the dialog_update layout, the refusal text and
        // the launcher icon, then returns that same object.
        val buttonStyle = r7.a_2 ().let {
            it.a = "CUSTOM"
            it.b = R.layout.dialog_update
            it.q = "残忍拒绝"
            it.c = R.mipmap.ic_launcher
            it
        }

        val dialogConfig =
            b_2()

        // The force flag comes straight from the server record; the other flags are fixed for
        // every update.
        dialogConfig.e = bean.force
        dialogConfig.i = true
        dialogConfig.l = false
        dialogConfig.j = true
        dialogConfig.k = R.mipmap.ic_launcher

        // The APK goes into the app's own external Downloads directory. getExternalFilesDir
        // returns null when that storage is unavailable, and the !! then throws.
        dialogConfig.f = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
        dialogConfig.g = "jxjzmxdj.apk"
        //开始
        val updateUtils = UpdateAppUtils.d
        val download = bean.download
        updateUtils.apply {
            // Download value, title and description come from the version record, followed by the
            // config and button style built above; all are set on the object from a() before
            // update() runs.
            a().c = download
            a().a = bean.title
            a().b = bean.desc
            a().d = (dialogConfig)
            a().e = (buttonStyle)
            // Set on the class, not the instance, so each call to update replaces the previous
            // listener.
            UpdateAppUtils.c =
                VersionClickListener(bean)
            update()
        }
    }

    /**
     * Back on any tab but the first only switches to tab 0 and consumes the key; a page laid over the
     * tabs (a tag's dramas) closes first.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && supportFragmentManager.backStackEntryCount > 0) return super.onKeyUp(keyCode, event)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getBinding().viewPager.currentItem != 0) {
                getBinding().viewPager.setCurrentItem(0)
                return true
            } else {
                val currentTime = System.currentTimeMillis() // 获取当前时间
                // Example: with lastBackPressTime at 10000, a press at 11200 differs by 1200,
                // which is at most 2500, so it exits; a press at 13000 differs by 3000, so it
                // shows the toast and restarts the window.
                val isDialog = if (currentTime - lastBackPressTime > 2500) {
                    InitTaskFactory.showToast("再按一次退出")
                    lastBackPressTime = System.currentTimeMillis() // 更新上次按返回键的时间
                    false
                } else {
                    true
                }
                return if (isDialog) {
                    // Duration is whole seconds since login_timestamp, e.g. login at 1000000 ms
                    // and exit at 1065500 ms gives 65; stay_duration copies it.
                    userAction?.logout_time_stamp =System.currentTimeMillis()
                    userAction?.duration =
                        (( System.currentTimeMillis() - (userAction?.login_timestamp?:0L))/1000).toInt()
                    userAction?.stay_duration = (userAction?.duration?:0 )
                    userAction?.let {
                        // Passes the finished record, through its d(), to the view model's
                        // getUserAction before the process ends.
                        getViewModel().getUserAction(it.d())
                    }
                    // Lets the analytics SDK save its data, since the process is killed right
                    // after.
                    MobclickAgent.onKillProcess(application)
                    // Closes every activity in the list with no exit animation before System.exit
                    // ends the process.
                    for (activity in ActivityUtils.getActivityList()) {
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }

                    // 用 System.exit() 来强制终止进程
                    System.exit(0)
                    true
                } else {
                    // First press: returns false, so this handler does not consume the key.
                    false
                }
            }
        }
        // Keys other than back go to the default handling.
        return super.onKeyUp(keyCode, event)
    }


    override fun initData() {

        // Starts the version request before any routing below.
        getViewModel().checkAppVersion()

        // The stored user may be null; every read below falls back to 0 or an empty link_id.
        val user = mmkv().decodeParcelable(
            "user_token", UserBean::class.java
        )

        // Built once here; onKeyUp later completes and reports this same object.
        userAction = ActionUtil.getUserAction(user)
        this@MainActivity.user = user
        // Route 1: a linked theater id above 0 opens ShortVideoActivity2 with that id under "data"
        // and skips the history check. For example, theater_parent_id 57 puts 57 in the bundle and
        // sends play_video_id 57 with the event.
        if ((this@MainActivity.user?.theater_parent_id ?: 0) > 0) {
            val bundle = Bundle()
            bundle.putInt("data", user?.theater_parent_id ?: 0)
            f(
                ShortVideoActivity2::class.java,
                bundle
            )
            // Reads the same key again; a null result gives userId 0 and an empty link_id.
            val bean = mmkv()
                .decodeParcelable(
                    "user_token",
                    UserBean::class.java
                )
            MobclickAgent.onEventObject(
                mvvmA(),
                "um_main_enter_video_to_link_id", hashMapOf<String, Any>().apply {
                    this["userId"] = (bean?.user_id?.run {
                        this
                    } ?: 0)
                    this["link_id"] = bean?.link_id?.let {
                        it
                    } ?: ""
                    this["play_video_id"] = user?.theater_parent_id ?: 0
                })
        } else {


            // Route 2 runs only when the user's history-jump flag is true.
            if (this@MainActivity.user?.is_history_theater_jump == true) {
                val data: UserTheaterRecordListBean? = getWatchHistory()
                // The first history entry picks the video. A missing id or currentPlayVideo
                // becomes 0 in both the event and the bundle.
                if (data?.list != null && data.list.size > 0) {

                    val bean1 = mmkv()
                        .decodeParcelable(
                            "user_token",
                            UserBean::class.java
                        )
                    MobclickAgent.onEventObject(
                        mvvmA(),
                        "um_main_enter_video_to_record", hashMapOf<String, Any>().apply {
                            this["userId"] = (bean1?.user_id?.run {
                                this
                            } ?: 0)
                            this["link_id"] = bean1?.link_id?.let {
                                it
                            } ?: ""
                            this["play_video_id"] = data.list[0]?.id ?: 0
                            this["currentPlayVideo"] = data.list[0]?.currentPlayVideo ?: 0
                        })
                    val bundle = Bundle()
                    bundle.putInt("data", data.list[0]?.id ?: 0)
                    bundle.putInt("currentPlayVideo", data.list[0]?.currentPlayVideo ?: 0)
                    f(
                        ShortVideoActivity2::class.java,
                        bundle
                    )
                } else {
                    // History is empty or missing: no video is opened, and only the
                    // um_main_enter_video_to_record_no event is sent.
                    val bean1 = mmkv()
                        .decodeParcelable(
                            "user_token",
                            UserBean::class.java
                        )
                    MobclickAgent.onEventObject(
                        mvvmA(),
                        "um_main_enter_video_to_record_no", hashMapOf<String, Any>().apply {
                            this["userId"] = (bean1?.user_id?.run {
                                this
                            } ?: 0)
                            this["link_id"] = bean1?.link_id?.let {
                                it
                            } ?: ""
                        })
                }
            } else {
                // Route 3: no link and no history jump, so the activity stays on the tabs and only
                // logs um_main_enter_video_to_def.
                val bean1 = mmkv()
                    .decodeParcelable(
                        "user_token",
                        UserBean::class.java
                    )
                MobclickAgent.onEventObject(
                    mvvmA(),
                    "um_main_enter_video_to_def", hashMapOf<String, Any>().apply {
                        this["userId"] = (bean1?.user_id?.run {
                            this
                        } ?: 0)
                        this["link_id"] = bean1?.link_id?.let {
                            it
                        } ?: ""
                    })
            }
        }


        // Registered after routing on every path; onDestroy undoes this through appStatusListener.
        val listener = UserActionLifecycleListener(this@MainActivity)
        AppUtils.registerAppStatusChangedListener(listener)
        appStatusListener = listener

        // Keys match the pager positions that the bottom navigation selects below.
        fragments.put(0, AllFragment())
        fragments.put(1, DrawFragment())
        fragments.put(2, MeFragment())
        val adapter = MainAdapter(this, fragments)
        getBinding().viewPager.adapter = adapter
        // The limit equals the page count (3), so every tab page stays created while switching.
        getBinding().viewPager.offscreenPageLimit = getBinding().viewPager.adapter!!.itemCount
        //设置 ViewPager 滑动是否可用
        getBinding().viewPager.isUserInputEnabled = false
        // A null tint list leaves the menu icons in their own colours instead of the default tint.
        getBinding().bottomNavigation.itemIconTintList = null
        // Tabs change only here because swiping is off; returning true marks the tapped item as
        // selected.
        getBinding().bottomNavigation.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.menu_home -> getBinding().viewPager.setCurrentItem(0, false)
                R.id.menu_short_video -> getBinding().viewPager.setCurrentItem(1, false) // 短视频
                R.id.menu_me -> getBinding().viewPager.setCurrentItem(2, false) // 我的
            }
            true
        }
    }

    companion object {
        /**
         * Shows the update dialog only when the local version name sorts before the server's,
         * compared part by part as numbers.
         */
        fun checkVersion(activity: MainActivity, bean: AppVersionBean) {
            // Version name of the installed package, compared against the server's bean.version.
            val compareTo: String = AppUtils.getAppVersionName()
            InitTaskFactory.logError("本地版本${compareTo}后台版本${bean.version}", "versionName")
            if (compareVersionNames(compareTo, bean.version) < 0) {
                activity.update(bean)
                InitTaskFactory.logVerbose("需要版本更新", null)
            }

        }

        /** Compares two version names part by part as numbers, each part read up to its first non-digit. */
        fun compareVersionNames(a: String, b: String): Int {
            // Example: "1.10.2" vs "1.9" compares 1 with 1, then 10 with 9, and returns a positive
            // value. "1.2" vs "1.2.0" treats the missing part as 0 and returns 0. "2.0-beta" reads
            // its second part as 0.
            val pa = a.split(".")
            val pb = b.split(".")
            for (i in 0 until maxOf(pa.size, pb.size)) {
                val x = pa.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
                val y = pb.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
                if (x != y) return x.compareTo(y)
            }
            return 0
        }
    }

    override fun onLoadStatus(loadStatus: LoadStatus) {
        // Every load status is shown as a toast of its error message.
        InitTaskFactory.showToast(loadStatus.errMessage)
    }

    override fun createObserver() {
        // Lifecycle-bound: this observer stops receiving values once the activity is destroyed.
        getViewModel().appVersionLiveData.observe(this, ActivityEventObserver(this, 3))
    }

    /**
     * Time in ms of the last back press that showed the toast. It starts at 0, so the first press
     * always takes the toast branch.
     */
    var lastBackPressTime: Long = 0
}
