/*
 * Shows a card screen whose login state and account panel are refreshed from stored string values
 * every time the fragment resumes. initUserState sets isLogin and switches between the account
 * panel and the empty placeholder. The click handlers set up in initView read isLogin only when
 * tapped, so they send the user to the card screens or to login based on the state from the most
 * recent resume.
 */
package com.jz.jzdj.ui.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmFragment
import com.jz.jzdj.ui.account.AccountLifeShenActivity
import com.jz.jzdj.ui.cardbind.BindCardQueryActivity
import com.jz.jzdj.ui.cardbind.BindCardRechargeActivity
import com.jz.jzdj.ui.login.LoginActivity
import com.jz.jzdj.viewmode.CardFragmentViewModel

import unnamed.ActivityHelper
import unnamed.getMkvStrValue

class CardFragment : BaseVmFragment<CardFragmentViewModel>() {
    /**
     * Written only by initUserState and read at click time; it stays false until the first
     * onResume runs.
     */
    private var isLogin = false

    /**
     * Any non-empty token counts as logged in. An empty token hides the account panel and shows
     * the placeholder whatever the opened flag holds.
     */
    private fun initUserState() {
        if (getMkvStrValue("ACCESS_TOKEN").isNotEmpty()) {
            isLogin = true
            val isShenHuoOpen = getMkvStrValue("USER_SHEN_HUO_ACCOUNT_IS_OPEN")
            // "0" means the account is not opened yet
            if (isShenHuoOpen == "0") {
                (requireView().findViewById<RelativeLayout>(R.id.card_shenhuo_account_rl)).visibility = View.GONE
                (requireView().findViewById<LinearLayout>(R.id.in_ex_nothing_ll)).visibility = View.VISIBLE
            }else {
                (requireView().findViewById<RelativeLayout>(R.id.card_shenhuo_account_rl)).visibility = View.VISIBLE
                (requireView().findViewById<LinearLayout>(R.id.in_ex_nothing_ll)).visibility = View.GONE
                // The balance is shown as the stored string, with no parsing or formatting.
                requireView().findViewById<TextView>(R.id.card_account_balance_tv).text = getMkvStrValue("USER_SHEN_HUO_ACCOUNT_BALANCE")
            }
        } else {
            isLogin = false
            (requireView().findViewById<RelativeLayout>(R.id.card_shenhuo_account_rl)).visibility = View.GONE
            (requireView().findViewById<LinearLayout>(R.id.in_ex_nothing_ll)).visibility = View.VISIBLE
        }
    }


    override fun layoutRes(): Int = R.layout.fragment_card
    override fun initView() {
        super.initView()

        (requireView().findViewById<TextView>(R.id.card_bind_tv)).setOnClickListener {
            // The check runs per tap, so a login state picked up by a later onResume takes effect
            // without rebinding the listener.
            if (isLogin) {
                ActivityHelper.startActivity(BindCardRechargeActivity::class.java)
            } else {
                ActivityHelper.startActivity(LoginActivity::class.java)
            }
        }

        requireView().findViewById<TextView>(R.id.card_search_tv).setOnClickListener {
            if (isLogin) {
                ActivityHelper.startActivity(BindCardQueryActivity::class.java)
            } else {
                ActivityHelper.startActivity(LoginActivity::class.java)
            }
        }

        (requireView().findViewById<RelativeLayout>(R.id.card_shenhuo_account_rl)).setOnClickListener {
            // No isLogin check here: the panel is only visible when a token was present and the
            // opened flag was not "0" at the last resume.
            ActivityHelper.startActivity(AccountLifeShenActivity::class.java)
        }
    }


    override fun onResume() {
        super.onResume()

        // Rerunning on each resume rather than once in initView lets stored values changed while
        // another screen was open show up when the user returns.
        initUserState()
    }

    override fun viewModelClass(): Class<CardFragmentViewModel> = CardFragmentViewModel::class.java
}
