/*
 * Shows the result of a recharge. The amount and payment type arrive as intent extras. initData
 * puts the amount into its text view, and initView maps the type code to a label. Both the
 * back-home button and the toolbar's right-hand "完成" button close the top activity. The status bar
 * is made transparent with dark icons, and the title view is padded beneath it.
 */
package com.jz.jzdj.ui.account

import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.viewmode.AccountShenLifeViewModel
import unnamed.ActivityHelper
import unnamed.color

class RechargeResultActivity : BaseVmActivity<AccountShenLifeViewModel>() {
    override fun viewModelClass() = AccountShenLifeViewModel::class.java
    override fun initImmersionBar() {
        super.initImmersionBar()
        val immersionBar: ImmersionBar =
            ImmersionBar.with(this, false)
        immersionBar.titleBar(findViewById<View>(R.id.title_activity)) //解决状态栏和布局重叠问题
            .statusBarColor(
                R.color.color_full_tran,
            )
            .statusBarDarkFont(true, 0.2f)
        showStatusBar()
        immersionBar.init()
    }


    override fun layoutRes(): Int {
        return R.layout.activity_recharge_result
    }

    /**
     * This is lateinit, so initData must assign it before the when in initView reads it; reading
     * it unassigned throws.
     */
    private lateinit var recharge_type: String

    override fun initData() {
        super.initData()
        recharge_amount = intent.getStringExtra("recharge_amount").toString()
        recharge_type = intent.getStringExtra("recharge_type").toString()

        findViewById<TextView>(R.id.recharge_result_amount_tv).text = recharge_amount
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tool_bar_right_tv).also {
            it.visibility=View.VISIBLE
            it.text = "完成"
            it.setTextColor(
                color(
                    com.jz.jzdj.R.color.white
                )
            )
        }
        findViewById<TextView>(R.id.modify_pwd_back_home_tv).setOnClickListener {
                 ActivityHelper.finishTopStackActivity()
        }
        findViewById<TextView>(R.id.tool_bar_right_tv).setOnClickListener {
            ActivityHelper.finishTopStackActivity()
        }
        // Only three codes map to a label. Any other value leaves the pay-type view showing
        // whatever the layout sets, because the when has no else branch.
        when (recharge_type) {
            "SAND_BAO" -> {
                findViewById<TextView>(R.id.recharge_pay_type_tv).text = "杉德宝"
            }

            "YUN_UNION" -> {
                findViewById<TextView>(R.id.recharge_pay_type_tv).text = "云闪付"
            }

            "WE_CHAT_PAY" -> {
                findViewById<TextView>(R.id.recharge_pay_type_tv).text = "微信支付"
            }
        }
    }

    /**
     * It defaults to an empty string until initData overwrites it with the "recharge_amount"
     * extra.
     */
    var recharge_amount = ""
}
