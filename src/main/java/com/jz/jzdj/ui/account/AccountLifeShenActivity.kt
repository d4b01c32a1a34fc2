/*
 * Shows the 申活 account screen, with a balance that can be masked and a first page of account
 * records that falls back to an empty placeholder. Each onResume sends two view-model requests,
 * one for user info and one for the record list. Observers set up in observe() route the results
 * back: user info is saved through UserInfoStore and fills the balance text, and the list goes
 * through setListData. The show/hide choice is held in isShowMoney and kept under
 * "ACCOUNT_BALANCE_SHOW", so the eye-icon click and each user-info result read the same flag.
 */
package com.jz.jzdj.ui.account

import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.adapter.InExAdapter
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.AccountIndexListBean
import com.jz.jzdj.model.bean.BaseListBean
import com.jz.jzdj.model.store.UserInfoStore
import com.jz.jzdj.viewmode.AccountShenLifeViewModel

import com.gyf.immersionbar.ImmersionBar

import unnamed.ActivityHelper
import unnamed.getMkvStrValue
import unnamed.putMkvStrValue

/**
 * 申活账户
 */
class AccountLifeShenActivity:BaseVmActivity<AccountShenLifeViewModel>() {

    /**
     * One adapter instance is kept for the screen's lifetime, and setListData swaps its rows
     * instead of building a new adapter.
     */
    private val mInExDetailsAdapter: InExAdapter = InExAdapter()
    /**
     * Sent as page_index; with page_size 10 in onResume, every request asks for page 1 of ten
     * records.
     */
    private var pageNum = 1
    /**
     * Persisted under ACCOUNT_BALANCE_SHOW. Only "0" (shown) and "1" (hidden) are written back; any
     * other stored value counts as hidden.
     */
    private var isShowMoney = "0"
    override fun layoutRes(): Int {
        return R.layout.activity_account_life_shen
    }

    override fun viewModelClass(): Class<AccountShenLifeViewModel> {
        return  AccountShenLifeViewModel::class.java
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val statusBarDarkFont = true
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.titleBar(findViewById<View>(R.id.title_activity))
        immersionBar.statusBarColor(2131034273)
        immersionBar.statusBarDarkFont(statusBarDarkFont, 0.2f)
        showStatusBar()
        immersionBar.init()
    }


    override fun initView() {
        showTitle("申活账户")
        findViewById<RecyclerView>(R.id.account_list_rv).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.account_list_rv).setAdapter(mInExDetailsAdapter)
        findViewById<TextView>(R.id.acc_all_income_details_tv).setOnClickListener {
            ActivityHelper.startActivity(InExDetailsActivity::class.java)
        }

        // Restores the last show/hide choice so the mask survives leaving the screen. The
        // user-info observer reads this value when it fills in the balance.
        isShowMoney = getMkvStrValue("ACCOUNT_BALANCE_SHOW")
        //是否显示金额
        findViewById<ImageView>(R.id.acc_look_img).setOnClickListener(object : View.OnClickListener{

            override fun onClick(v: View?) {

                // When the balance is shown ("0"), a click masks it and stores "1". Otherwise it
                // shows the string cached under USER_SHEN_HUO_ACCOUNT_BALANCE and stores "0".
                // Unmasking therefore reads that stored key rather than the latest userInfoResult.
                if(isShowMoney == "0"){
                    findViewById<TextView>(R.id.acc_money_tv).setText("****")
                    isShowMoney = "1"
                    putMkvStrValue("ACCOUNT_BALANCE_SHOW","1")
                }else{
                    findViewById<TextView>(R.id.acc_money_tv).setText(getMkvStrValue("USER_SHEN_HUO_ACCOUNT_BALANCE"))
                    isShowMoney = "0"
                    putMkvStrValue("ACCOUNT_BALANCE_SHOW","0")
                }
            }
        })

        findViewById<LinearLayout>(R.id.acc_recharge_ll).setOnClickListener {
            ActivityHelper.startActivity(RechargeActivity::class.java)
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            submitting.observe(this@AccountLifeShenActivity, Observer {
                if (it) {
                    // The view model's submitting flag drives the progress dialog: true shows it
                    // and false dismisses it.
                    showProgressDialog(2131689665)
                } else {
                    dismissProgressDialog()
                }
            })
            //用户信息
            userInfoResult.observe(this@AccountLifeShenActivity, Observer {
                // The result is saved first, and then isShowMoney picks the text: any value other
                // than "0" shows "****", while "0" shows sh_account.balance.
                UserInfoStore.saveUserInfoMkv(it)
                if(isShowMoney !="0"){
                    findViewById<TextView>(R.id.acc_money_tv).setText("****")
                }else{
                    findViewById<TextView>(R.id.acc_money_tv).setText(it.sh_account.balance)
                }

            })

            accountIndexListResult.observe(this@AccountLifeShenActivity, Observer {
                setListData(it)
            })

        }
    }

    override fun onResume() {
        super.onResume()

        // Runs each time the screen comes back, for example from RechargeActivity or
        // InExDetailsActivity, so the balance and list are fetched again. User info is requested
        // with an empty parameter map.
        val params1 = ArrayMap<String, String>()
        mViewModel.postGetUserInfo(params1)


        val indexParams: MutableMap<String, Any> = ArrayMap()
        // The list request carries the stored ACCESS_TOKEN together with the page parameters.
        indexParams["token"] = getMkvStrValue("ACCESS_TOKEN")
        indexParams["page_index"] = pageNum
        indexParams["page_size"] = 10
        mViewModel.postIndexList(indexParams)
    }
    /**
     * A null bean, a null list and an empty list all show account_income_nothing_ll and hide the
     * RecyclerView. In that case the adapter keeps its previous rows, which are only hidden.
     */
    private fun setListData(accountIndexBean: BaseListBean<AccountIndexListBean>?){
        if(accountIndexBean!=null&&accountIndexBean.list!=null&&!accountIndexBean.list.isEmpty()){
            findViewById<LinearLayout>(R.id.account_income_nothing_ll).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.account_list_rv).setVisibility(View.VISIBLE)
            mInExDetailsAdapter.setList(accountIndexBean.list)
        }else{
            findViewById<LinearLayout>(R.id.account_income_nothing_ll).setVisibility(View.VISIBLE)
            findViewById<RecyclerView>(R.id.account_list_rv).setVisibility(View.GONE)
        }
    }
}
