package com.jz.jzdj.ui.activity

import app.observer.PlayerLoginRecommendObserver
import app.startup.InitTaskFactory
import com.jz.jzdj.app.base.BaseActivity
import com.jz.jzdj.databinding.ActivityLoginBinding
import com.jz.jzdj.ui.viewmodel.LoginViewModel
import state.LoadStatus

/**
 * Log in with a phone number and password (`user/login`); on success the login state is set and the
 * screen closes, a refused log in shows the server's message.
 */
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    override fun initView() {
        binding.loginButton.setOnClickListener {
            viewModel.login(binding.phoneEditText.text.toString(), binding.passwordEditText.text.toString())
                ?.observe(this, PlayerLoginRecommendObserver(this, 4))
        }
    }

    override fun onLoadStatus(loadStatus: LoadStatus) {
        InitTaskFactory.showToast(loadStatus.errMessage)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
