/*
 * Shows the account summary from the stored user's tickets and send_tickets, and wires three click
 * targets to shared listener instances. The activity subscribes to bus events and closes itself
 * when an event with code 1107 arrives.
 */
package com.jz.jzdj.ui.activity

import action.MineAccountOrderClickListener
import android.os.Bundle
import com.jz.jzdj.databinding.ActivityMineAccountBinding
import com.lib.base_module.baseUI.BaseActivity
import com.jz.jzdj.data.response.UserBean
import com.lib.lib_net.base.BaseViewModel
import bus.BusEvent
import helper.MineAccountClickListener
import helper.MineAccountRechargeClickListener
import storage.KvStore

class MineAccountActivity : BaseActivity<BaseViewModel, ActivityMineAccountBinding>() {

    companion object {

        const val DEFAULT_INT = 0
    }

    /**
     * Only initView writes this value; outside code can read it but not set it.
     */
    var type = DEFAULT_INT
        private set

    private val user: UserBean? = KvStore.mmkv?.decodeParcelable("user_token", UserBean::class.java)

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to DEFAULT_INT when the intent has no extras; Bundle.getInt also returns 0
        // when the "data" key is absent.
        type = intent.extras?.getInt("data") ?: DEFAULT_INT

        mToolbar.setCenterTitle("我的账户")

        mBind.firstText.setOnClickListener(MineAccountClickListener.INSTANCE)
        // Both counts come from the user captured at construction; a null user shows the text
        // null.
        mBind.secondText.text = "${user?.tickets}"
        mBind.thirdText.text = "${user?.send_tickets}"

        mBind.secondLayout.setOnClickListener(MineAccountRechargeClickListener.INSTANCE)

        mBind.firstLayout.setOnClickListener(MineAccountOrderClickListener.INSTANCE)
    }


    override fun receiveEvent(event: BusEvent<Any>) {
        super.receiveEvent(event)
        // Other event codes are left to the base handling in super.
        if (event.code == 1107) {
            finish()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
