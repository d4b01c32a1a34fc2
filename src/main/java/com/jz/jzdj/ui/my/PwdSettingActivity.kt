/*
 * Shows a settings screen for either the login password or the payment password, chosen by the
 * "settingType" int extra, with a modify row and a forget row. initData reads that extra into
 * setType and picks the title and the row labels. initView reads titleText, so the title is right
 * only if initData has already run. Both row clicks pass setType on unchanged, so a 1 here becomes
 * modifyType 1 or forgetType 1 on the next screen.
 */
package com.jz.jzdj.ui.my

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ktx.immersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.viewmode.MyInformationViewModel

import unnamed.ActivityHelper

/**支付密码设置/登录密码设置  **/
class PwdSettingActivity : BaseVmActivity<MyInformationViewModel>() {
    var titleText = ""
    /**
     * Any value other than 0 or 1 leaves titleText empty and keeps the row labels from the layout.
     */
    var setType = 0  // 0:登录密码设置 1:支付密码设置

    override fun viewModelClass() = MyInformationViewModel::class.java
    override fun layoutRes() = R.layout.activity_pwd_setting

    override fun initData() {
        super.initData()
        // A missing extra defaults to 0, which is the login password case.
        setType = intent.getIntExtra("settingType", 0)
        if (setType == 0) {
            titleText = "登录密码设置"
        } else if (setType == 1) {
            titleText = "支付密码设置"
            findViewById<TextView>(R.id.pwd_set_modify_tv).text = "修改支付密码"
            findViewById<TextView>(R.id.pwd_set_forget_tv).text = "忘记支付密码"
        }
    }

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
        showTitle(titleText)
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(2131558412)
        findViewById<RelativeLayout>(R.id.pwd_set_modify_rl).setOnClickListener {
            // 0:修改登录密码 1:修改支付密码
            ActivityHelper.startActivity(
                ModifyPwdActivity::class.java,
                mapOf(Pair("modifyType", setType))
            )
        }
        findViewById<RelativeLayout>(R.id.pwd_set_forget_rl).setOnClickListener {
            // 0:忘记登录密码 1:忘记支付密码
            ActivityHelper.startActivity(
                ForgetLoginPwdActivity::class.java,
                mapOf(Pair("forgetType", setType))
            )
        }
    }
}
