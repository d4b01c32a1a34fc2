/*
 * Supplies an activity base that adds an inflated title bar with a white background and dark
 * status-bar text, plus optional event-bus subscription through KvStore. getTitleBarView inflates
 * the bar and fills mToolbar, so initImmersionBar depends on that call having run whenever
 * showToolBar is true. Subclasses opt in by returning true from isRegisterEventBus. Registration
 * happens after super.onCreate and removal before super.onDestroy, and incoming events are passed
 * to receiveEvent or receiveStickyEvent.
 */
package com.lib.base_module.baseUI

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.lib.base_module.R
import com.lib.base_module.widget.CustomToolBar2
import com.lib.lib_net.base.BaseVBActivity
import com.lib.lib_net.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import bus.BusEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import store.KvStore

/**
 * 配置titleBar的Activity基础类
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVBActivity<VM, VB>() {

    /**
     * Assigned only inside getTitleBarView; because it is lateinit, reading it before that call
     * throws.
     */
    lateinit var mToolbar: CustomToolBar2

    override fun getTitleBarView(): View? {
        return LayoutInflater.from(this).inflate(R.layout.layout_titlebar_view2, null).apply {
            mToolbar = findViewById(R.id.customToolBar2)
        }
    }

    open fun initEventBus() {
        if (isRegisterEventBus()) {
            KvStore.register(this)
        }
    }

    /**
     * 一些沉浸式的init
     */
    override fun initImmersionBar() {
        if (showToolBar()) {
            mToolbar.setBackgroundResource(R.color.white)
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(mToolbar)
                .init()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the parent onCreate, so subscription starts only once the base activity setup
        // has finished.
        initEventBus()
    }

    override fun onDestroy() {
        // Checks the same flag that gated registration, so only instances that registered are
        // unregistered.
        if (isRegisterEventBus()) {
            KvStore.unregister(this)
        }
        super.onDestroy()
    }

    open fun isRegisterEventBus(): Boolean {
        return false
    }

    /**
     * Delivered on the main thread, so receiveEvent overrides may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventBusCome(event: BusEvent<Any>) {
        receiveEvent(event)
    }


    /**
     * 接收post过来的消息
     * 如需使用在当前子类重写此方法
     * @param event 在post时定义的event
     */
    open fun receiveEvent(event: BusEvent<Any>) {

    }

    /**
     * Marked sticky, so it can also receive an event that was posted before this activity
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onStickyEventBusCome(event: BusEvent<Any>) {
        receiveStickyEvent(event)
    }


    /**
     * 接收sticky的消息
     * 如需使用在当前子类重写此方法
     * @param event 在sticky时定义的stickyEvent
     */
    open fun receiveStickyEvent(event: BusEvent<Any>) {

    }
}
