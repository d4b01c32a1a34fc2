/*
 * Shows the account logoff screen: it sets the toolbar title and passes taps on the message text
 * to a LogoffClickListener built from this activity and DEFAULT_INT, while request callbacks defer
 * to BaseActivity.
 */
package com.jz.jzdj.ui.activity

import android.os.Bundle
import com.jz.jzdj.databinding.ActivityLogoffBinding
import com.jz.jzdj.ui.viewmodel.LoginViewModel
import com.lib.base_module.baseUI.BaseActivity
import helper.LogoffClickListener
import loadstate.RequestErrorStatus

class LogoffActivity : BaseActivity<LoginViewModel, ActivityLogoffBinding>() {
    companion object {
        const val DEFAULT_INT = 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.setCenterTitle("注销账号")
        mBind.messageText.setOnClickListener(LogoffClickListener(this, DEFAULT_INT))
    }

    override fun onRequestError(loadStatus: RequestErrorStatus) {
        super.onRequestError(loadStatus)
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
    }
}
