/*
 * Shows the security center screen, which sends the user to the password and account screens. The
 * login password row always opens PwdSettingActivity with settingType 0. The payment password row
 * first checks a stored string value. When that value is "0", a dialog asks the user to set a
 * payment password, and confirming opens SettingLoginPasswordActivity with uiOfSetPwdType 1. Any
 * other value opens PwdSettingActivity with settingType 1.
 */
package com.jz.jzdj.ui.my

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ktx.immersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.ui.login.SettingLoginPasswordActivity
import com.jz.jzdj.viewmode.MyInformationViewModel

import unnamed.ActivityHelper
import unnamed.getMkvStrValue

/**安全中心  **/
class SecurityCenterActivity : BaseVmActivity<MyInformationViewModel>() {

    override fun viewModelClass() = MyInformationViewModel::class.java
    override fun layoutRes() = R.layout.activity_security_center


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
        showTitle("安全中心")
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(2131558412)
        findViewById<RelativeLayout>(R.id.security_login_pwd_rl).setOnClickListener {
            // 点击登录密码设置
            ActivityHelper.startActivity(
                PwdSettingActivity::class.java,
                mapOf(Pair("settingType", 0))
            )
        }
        findViewById<RelativeLayout>(R.id.security_pay_pwd_rl).setOnClickListener {
            // 点击支付密码设置
            if (getMkvStrValue("USER_SHEN_HUO_SET_PAY_PWD") == "0") {
                // The empty lambda is the cancel action; only the second lambda, the confirm
                // action, opens the set-password screen.
                showConfirmDialog(
                    "提示",
                    "请先设置支付密码",
                    "取消",
                    "去设置",
                    {},
                    {
                        ActivityHelper.startActivity(
                            SettingLoginPasswordActivity::class.java,
                            mapOf(Pair("uiOfSetPwdType", 1))
                        )
                    })
            } else {
                ActivityHelper.startActivity(
                    PwdSettingActivity::class.java,
                    mapOf(Pair("settingType", 1))
                )
            }
        }
        findViewById<RelativeLayout>(R.id.setting_login_out_tv).setOnClickListener {
            // 点击注销账号
            ActivityHelper.startActivity(LogOffActivity::class.java)
        }
    }

}
