/*
 * Shows a single card query result. initData pulls the CardQueryBean passed under "query_result",
 * and initView copies its type, status, amount and number into text views. initView reads the
 * lateinit field, so it depends on initData having run first.
 */
package com.jz.jzdj.ui.cardbind

import com.gyf.immersionbar.ktx.immersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.CardQueryBean
import com.jz.jzdj.viewmode.BindCardRechageViewModel

import kotlinx.android.synthetic.main.activity_bind_card_query_result.*

class BindCardQueryResultActivity : BaseVmActivity<BindCardRechageViewModel>() {

    lateinit var cardQueryBean: CardQueryBean

    override fun layoutRes(): Int {
        return R.layout.activity_bind_card_query_result
    }

    override fun initData() {
        super.initData()
        // The !! throws if the extra is absent, so this screen only works when started with a
        // "query_result" parcelable.
        cardQueryBean = intent.getParcelableExtra<CardQueryBean>("query_result")!!
    }

    override fun viewModelClass(): Class<BindCardRechageViewModel> {
        return BindCardRechageViewModel::class.java
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        immersionBar {
            titleBarMarginTop(title_activity)
            statusBarColor(R.color.white)
            statusBarDarkFont(true, 0.2f)
            showStatusBar()
        }
    }

    override fun initView() {
        super.initView()
        showTitle("查询")
        card_type_tv.text = cardQueryBean.card_type
        card_bind_state_tv.text= cardQueryBean.status
        card_money_tv.text = cardQueryBean.card_amount
        card_number_tv.text = cardQueryBean.card_no
    }
}
