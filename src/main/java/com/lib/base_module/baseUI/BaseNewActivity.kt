/*
 * Provides the same title-bar activity base as BaseActivity but without event-bus handling.
 * getTitleBarView inflates the bar layout and stores its toolbar in mToolbar. initImmersionBar
 * then colours the toolbar with colorPrimary and hands it to ImmersionBar as the title bar,
 * without asking for dark status-bar text.
 */
package com.lib.base_module.baseUI

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.lib.base_module.R
import com.lib.base_module.widget.CustomToolBar2
import com.lib.lib_net.base.BaseVBActivity
import com.lib.lib_net.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar

/**
 * 配置titleBar的Activity基础类
 */
abstract class BaseNewActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVBActivity<VM, VB>() {

    /**
     * Filled by getTitleBarView; initImmersionBar reads it, so that method must run first.
     */
    lateinit var mToolbar: CustomToolBar2

    @SuppressLint("MissingInflatedId")
    override fun getTitleBarView(): View? {
        return LayoutInflater.from(this).inflate(R.layout.layout_titlebar_view2, null).apply {
            mToolbar = findViewById(R.id.customToolBar2)
        }
    }

    /**
     * 一些沉浸式的init
     */
    override fun initImmersionBar() {
        if (showToolBar()) {
            mToolbar.setBackgroundResource(R.color.colorPrimary)
            ImmersionBar.with(this)
                .titleBar(mToolbar)
                .init()
        }
    }

}
