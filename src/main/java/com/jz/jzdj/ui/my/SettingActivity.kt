/*
 * Shows the main settings screen, where most rows open another screen, the app's details page in
 * system settings, or the privacy policy page. Logging out takes several steps: the confirm dialog
 * calls postLoginOut, which asks the view model to log out with an empty parameter map. observe
 * wires the view model back to this screen. It shows a progress dialog while submitting is true,
 * and when a logout result arrives it clears stored values and finishes the top activity.
 */
package com.jz.jzdj.ui.my

import android.util.ArrayMap
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.gyf.immersionbar.ktx.immersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.constants.URL_PRIVACY_POLICY
import com.jz.jzdj.ui.login.PrivacyPolicyActivity
import com.jz.jzdj.ui.login.SettingLoginPasswordActivity
import com.jz.jzdj.util.SystemUtil
import com.jz.jzdj.viewmode.MyInformationViewModel

import unnamed.ActivityHelper
import unnamed.clearMkvValue

/**设置  **/
class SettingActivity : BaseVmActivity<MyInformationViewModel>() {

    override fun viewModelClass() = MyInformationViewModel::class.java
    override fun layoutRes() = R.layout.activity_setting

    override fun initImmersionBar() {
        super.initImmersionBar()
        immersionBar {
            titleBar(findViewById<View>(R.id.title_activity))
            statusBarColor(2131034273)
            statusBarDarkFont(true, 0.2f)
            showStatusBar()
        }
    }

    override fun initView() {
        showTitle("设置")
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(2131558412)
        findViewById<RelativeLayout>(R.id.setting_safe_rl).setOnClickListener {
            // 点击安全中心
            ActivityHelper.startActivity(SecurityCenterActivity::class.java)
        }
        // Payment settings open the same set-password screen that the security center opens, also
        // with uiOfSetPwdType 1.
        findViewById<RelativeLayout>(R.id.setting_pay_rl).setOnClickListener {
            // 点击支付设置
            ActivityHelper.startActivity(
                SettingLoginPasswordActivity::class.java,
                mapOf(Pair("uiOfSetPwdType", 1))
            )
        }
        findViewById<RelativeLayout>(R.id.setting_grant_app_rl).setOnClickListener {
            // 点击授权列表
            SystemUtil.openAppDetailsInSetting(this)
        }
        findViewById<RelativeLayout>(R.id.setting_privacy_rl).setOnClickListener {
            // 点击隐私政策
            PrivacyPolicyActivity.goPage("个人隐私权政策", URL_PRIVACY_POLICY)
        }
        findViewById<RelativeLayout>(R.id.setting_about_rl).setOnClickListener {
            // 点击关于我们
            ActivityHelper.startActivity(AboutUsActivity::class.java)
        }
        findViewById<TextView>(R.id.setting_login_out_tv).setOnClickListener {
            // 点击退出登录
            showConfirmDialog(
                "确认退出吗",
                "取消",
                "确认",
                {},
                { postLoginOut() }
            )
        }
    }

    override fun observe() {
        super.observe()
        // Each true shows the progress dialog and each false dismisses it, so the dialog follows
        // the view model's submitting state.
        mViewModel.submitting.observe(this, Observer {
            if (it) {
                showProgressDialog(2131689665)
            } else {
                dismissProgressDialog()
            }
        })
        // The received value is never read, so any emission clears the stored values and closes
        // the top activity.
        mViewModel.logOutResult.observe(this, Observer {
            clearMkvValue()
            ActivityHelper.finishTopStackActivity()
        })
    }

    /**请求登出**/
    private fun postLoginOut() {
        // The map stays empty, so the logout request carries no parameters from this screen.
        val params = ArrayMap<String, Any>()
        mViewModel.postLogOut(params)
    }
}
