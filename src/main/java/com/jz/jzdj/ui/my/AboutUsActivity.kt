/*
 * Shows the about page. initImmersionBar styles the status bar around the title view, onCreate
 * fills the version line and the title, and initView sends each agreement row to
 * PrivacyPolicyActivity with its title and URL constant.
 */
package com.jz.jzdj.ui.my

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseActivity
import com.jz.jzdj.constants.URL_PRIVACY_POLICY
import com.jz.jzdj.constants.URL_USER_SERVICE_AGREEMENT
import com.jz.jzdj.ui.login.PrivacyPolicyActivity

import e.a.a.a.a_2
import com.gyf.immersionbar.ImmersionBar

import unnamed.versionName

class AboutUsActivity : BaseActivity() {

    override fun layoutRes(): Int = R.layout.activity_about_us

    /**
     * The base setup runs first, and init() is called last so that the title bar, colour and font
     * settings on the builder are applied together.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            titleBar(findViewById<View>(R.id.title_activity))   //设置任务状态栏
            statusBarColor(2131034273)  //状态栏底色
            statusBarDarkFont(true, 0.2f)  //非沉浸式使用---状态字体颜色 true-黑  false-白
            showStatusBar()
            init()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.about_us_version_tv).apply {
            // The label is whatever a_2.A returns for this view, with versionName() appended to
            // it.
            text = a_2.A(this, "about_us_version_tv", "当前版本号V").append(versionName()).toString()
        }
        showTitle("关于我们")
        initView()
    }


    /**
     * Each row passes a page title together with its matching URL constant, so a new agreement row
     * needs both.
     */
    private fun initView() {
        findViewById<TextView>(R.id.about_us_service_tv).setOnClickListener {
            //用户服务协议
            PrivacyPolicyActivity.goPage("用户服务协议", URL_USER_SERVICE_AGREEMENT)
        }

        findViewById<TextView>(R.id.about_us_privacy_tv).setOnClickListener {
            //隐私政策
            PrivacyPolicyActivity.goPage("隐私政策", URL_PRIVACY_POLICY)
        }
    }


}
