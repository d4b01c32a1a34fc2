/*
 * Shows the "my information" screen with a status bar, title and back icon. It marks the
 * certification row as completed or not depending on whether a card number is stored. The row's
 * click handler then opens AuthenticationActivity with an isOnlyShow flag chosen by that same
 * stored value.
 */
package com.jz.jzdj.ui.my

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.viewmode.MyInformationViewModel

import com.gyf.immersionbar.ImmersionBar

import unnamed.ActivityHelper
import unnamed.getMkvStrValue

class MyInformationActivity : BaseVmActivity<MyInformationViewModel>() {

    /**
     * A snapshot read once in initView; the click handler uses this copy, not a fresh read.
     */
    private var cardStr = ""

    override fun viewModelClass(): Class<MyInformationViewModel> {
        return MyInformationViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.activity_my_information
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            titleBar(findViewById<View>(R.id.title_activity))
            // Settings are collected on the builder and applied at init(), so init() stays last.
            statusBarColor(2131034273)
            statusBarDarkFont(true, 0.2f)
            showStatusBar()
            init()
        }
    }

    override fun initView() {
        showTitle("我的信息")
        val toolbar = findViewById<Toolbar>(R.id.tool_bar)
        toolbar.setNavigationIcon(2131558412)
        cardStr = getMkvStrValue("USER_CARD_NO")
        // Any non-empty stored card number counts as completed.
        if (getMkvStrValue("USER_CARD_NO").length > 0) {
            findViewById<TextView>(R.id.my_info_complete_tv).text = "已完善"
        } else {
            findViewById<TextView>(R.id.my_info_complete_tv).text = "未完善"
        }
        findViewById<RelativeLayout>(R.id.my_info_certification_rl).setOnClickListener {
            // A stored card number sends isOnlyShow 0, and an empty one sends 1.
            if (cardStr.length > 0) {
                ActivityHelper.startActivity(
                    AuthenticationActivity::class.java,
                    mapOf(
                        "isOnlyShow" to 0
                    )
                )
            } else {
                ActivityHelper.startActivity(
                    AuthenticationActivity::class.java,
                    mapOf(
                        "isOnlyShow" to 1
                    )
                )
            }
        }
    }

}
