/*
 * Gives data-binding fragments optional event-bus subscription through KvStore, forwarding
 * main-thread events to receiveEvent and sticky events to receiveStickyEvent. Unlike the activity
 * base, registration is attempted in every onResume, while removal happens only in onDestroy. Both
 * steps are gated by isRegisterEventBus, which subclasses override to return true.
 */
package com.lib.base_module.baseUI

import androidx.databinding.ViewDataBinding
import com.lib.lib_net.base.BaseDbFragment
import com.lib.lib_net.base.BaseViewModel
import bus.BusEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import store.KvStore

abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseDbFragment<VM, DB>() {

    open fun initEventBus() {
        if (isRegisterEventBus()) {
            KvStore.register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume rather than once at creation, so a fragment that returns to the
        // foreground goes through this path again.
        initEventBus()
    }

    open fun isRegisterEventBus(): Boolean {
        return false
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventBusCome(event: BusEvent<Any>) {
        receiveEvent(event)
    }


    /**
     * Adds nothing beyond the parent call; the subscription stays active while the fragment is
     * paused.
     */
    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Unregisters only when the flag is true, matching the condition used at registration.
        if (isRegisterEventBus()) {
            KvStore.unregister(this)
        }
        super.onDestroy()
    }

    /**
     * 接收post过来的消息
     * 如需使用在当前子类重写此方法
     * @param event 在post时定义的event
     */
    open fun receiveEvent(event: BusEvent<Any>) {

    }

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
