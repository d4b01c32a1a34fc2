/*
 * Shows the personal information screen. It sets up the status bar and the title "个人信息" with a
 * back icon and adds no other behavior. The view model class is supplied to the base class but is
 * not used here.
 */
package com.jz.jzdj.ui.my

import android.view.View

import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.viewmode.MyInformationViewModel

import com.gyf.immersionbar.ImmersionBar

class PersonInformationActivity : BaseVmActivity<MyInformationViewModel>() {

    override fun viewModelClass(): Class<MyInformationViewModel> {
        return MyInformationViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.activity_person_inforamation
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            titleBar(findViewById<View>(R.id.title_activity))
            // Same status bar settings as the other screens; init() must stay last so that they
            // take effect.
            statusBarColor(2131034273)
            statusBarDarkFont(true, 0.2f)
            showStatusBar()
            init()
        }
    }

    override fun initView() {
        showTitle("个人信息")
        val toolbar = findViewById<Toolbar>(R.id.tool_bar)
        // Only the title and navigation icon are set, and no views or listeners are bound.
        toolbar.setNavigationIcon(2131558412)

    }

}
