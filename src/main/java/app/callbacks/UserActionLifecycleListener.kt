/*
 * Measures how long the app stays in the foreground, working on the userAction and user fields of
 * MainActivity. Foregrounding stamps a login time on the current userAction, loads the stored user
 * once if missing and rebuilds userAction. Backgrounding stamps the logout time, derives the stay
 * in seconds and passes the converted record to getUserAction on activity.n().
 */
package app.callbacks

import android.app.Activity
import com.blankj.utilcode.util.Utils
import com.jz.jzdj.app.ext.storage
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.data.response.action.ActionUtil
import com.jz.jzdj.ui.activity.MainActivity
import me.hgj.mvvmhelper.ext.d

/**
 * 监听应用前后台切换，统计用户停留时长
 */
class UserActionLifecycleListener(
    private val activity: MainActivity,
) : Utils.OnAppStatusChangedListener {
    // 记录登录时间并重建用户行为数据
    override fun onForeground(foreground: Activity?) {
        activity.userAction?.let {
            it.login_timestamp = System.currentTimeMillis()
        }

        if (activity.user == null) {
            activity.user = storage.decodeParcelable("user_token", UserBean::class.java)
        }

        activity.userAction = ActionUtil.getUserAction(activity.user)
    }

    // 计算停留时长并上报
    override fun onBackground(background: Activity?) {
        activity.userAction?.let {
            it.logout_time_stamp = System.currentTimeMillis()
        }

        val loginTimestamp = activity.userAction?.login_timestamp ?: 0L

        activity.userAction?.let {
            // Elapsed milliseconds are divided by 1000 and truncated, so 90500 ms gives 90
            // seconds.
            it.duration = ((System.currentTimeMillis() - loginTimestamp) / 1000).toInt()
        }
        activity.userAction?.let {
            it.stay_duration = it.duration
        }
        activity.userAction?.d()?.let {
            activity.n().getUserAction(it)
        }
    }
}
