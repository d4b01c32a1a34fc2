/*
 * Shows the signing state of three pay types (ysf, Alipay, WeChat) and decides what a tap on each
 * row does. Each onResume asks the view model for a pay-type search. The busWithholdSignResult
 * observer sets the three flags and row labels, then marks the default pay type. The click
 * listeners read those flags to choose between opening WithHoldActivity and another action, so the
 * flags are the state that the observer and the listeners share.
 */
package com.jz.jzdj.ui.traincode

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.PayState
import com.jz.jzdj.viewmode.OpenTrainCodeViewModel
import e.a.a.a.a_2
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityHelper
import unnamed.showToast

class PaymentMethodManageActivity : BaseVmActivity<OpenTrainCodeViewModel>() {

    /**
     * Each flag is "1" only after a successful result reports state "01" for that pay type. The
     * flags start at "0", so a tap before any result arrives is handled as unsigned.
     */
    private var aliPaySing = "0"
    private var wChatePaySing = "0"
    private var yusfPaySing = "0"

    override fun viewModelClass(): Class<OpenTrainCodeViewModel> {
        return OpenTrainCodeViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.activity_payment_method_manage
    }

    override fun initImmersionBar() {
        val mImmersionBar = ImmersionBar.with(this, false)
        mImmersionBar.titleBar(findViewById(R.id.title_activity))
        mImmersionBar.statusBarColor(2131034273)
        mImmersionBar.statusBarDarkFont(true, 0.2f)
        showStatusBar()
        mImmersionBar.init()
    }

    override fun initView() {
        showTitle("支付方式管理")

        // Signed pay types open WithHoldActivity with the matching uiType
        findViewById<RelativeLayout>(R.id.pay_manage_zfb_rl).setOnClickListener {
            if (aliPaySing == "1") {
                a_2.M(2, "uiType", ActivityHelper, WithHoldActivity::class.java)
            } else {
                // An unsigned Alipay row asks the view model to start signing with "0002", the
                // same code the observer uses for the Alipay row.
                mViewModel.postGoToSign(this, "0002", "")
            }
        }
        findViewById<RelativeLayout>(R.id.pay_manage_wechat_rl).setOnClickListener {
            if (wChatePaySing == "1") {
                a_2.M(3, "uiType", ActivityHelper, WithHoldActivity::class.java)
            } else {
                // An unsigned WeChat row only shows a toast and sends no request.
                showToast("暂未支持该方式")
            }
        }
        findViewById<RelativeLayout>(R.id.pay_manage_ysf_rl).setOnClickListener {

            // There is no else branch, so tapping an unsigned ysf row does nothing.
            if (yusfPaySing == "1") {
                a_2.M(1, "uiType", ActivityHelper, WithHoldActivity::class.java)
            }

        }

    }

    override fun observe() {
        super.observe()
        val vmM = mViewModel
        vmM.submitting.observe(this, Observer {
            if (it) {
                showProgressDialog(2131689665)
            } else {
                dismissProgressDialog()
            }
        })
        vmM.busWithholdSignResult.observe(this, Observer {
            // A result whose result_code is not "success" changes no flag or label, and submitting
            // is not reset here.
            if (it.result_code == "success") {
                val payState = it.result_msg.payState
                // Example: payState [{0002, "01"}, {0003, "FF"}] sets aliPaySing "1" and
                // wChatePaySing "0" and labels those rows "已签约" and "未签约". yusfPaySing keeps its
                // earlier value because no entry names "0001". An unknown payType changes nothing.
                for (i in payState.indices) {
                    // Pay type codes map to rows as "0001" ysf, "0002" Alipay, "0003" WeChat. Only
                    // state "01" sets a flag to "1", the state initPayState labels "已签约"; other states set "0".
                    if (payState[i].payType == "0001") {
                        yusfPaySing = if (payState[i].state == "01") "1" else "0"
                    } else if (payState[i].payType == "0002") {
                        aliPaySing = if (payState[i].state == "01") "1" else "0"
                    } else if (payState[i].payType == "0003") {
                        wChatePaySing = if (payState[i].state == "01") "1" else "0"
                    }
                    initSignStateUi(payState[i])
                }
                // This runs after the loop, so "默认支付" overwrites the state label of the default
                // row. An empty nowPayType leaves all state labels in place.
                if (it.result_msg.nowPayType.isNotEmpty()){
                    setDefaultPayTv(it.result_msg.nowPayType)
                }
                vmM.submitting.value = false
            }
        })
    }

    /**
     * Only "0001" to "0003" select a row; any other code leaves every label unchanged.
     */
    fun setDefaultPayTv(nowPayType : String){
        when(nowPayType){
            "0001" ->{
                findViewById<TextView>(R.id.pay_ysf_result_tv).let {
                    it.text = "默认支付"
                }
            }
            "0002" ->{
                findViewById<TextView>(R.id.pay_zfb_result_tv).let {
                    it.text = "默认支付"
                }
            }
            "0003" ->{
                findViewById<TextView>(R.id.pay_wechat_result_tv).let {
                    it.text = "默认支付"
                }
            }
        }
    }


    /**
     * A state outside "00", "01", "02", "03" and "FF" leaves the TextView's current text
     * unchanged.
     */
    fun initPayState(payStete: String, viewId: TextView) {
        when (payStete) {
            "00" -> {
                viewId.text = "已解约"
            }
            "01" -> {
                viewId.text = "已签约"
            }
            "02" -> {
                viewId.text = "解绑中"
            }
            "03" -> {
                viewId.text = "暂不可用"
            }
            "FF" -> {
                viewId.text = "未签约"
            }
        }
    }

    /**
     * Uses the same payType-to-row mapping as the flags in the observer, so a row's label and its
     * flag come from the same entry.
     */
    fun initSignStateUi(payState: PayState) {
        when (payState.payType) {
            "0001" -> {
                initPayState(
                    payState.state,
                    findViewById<TextView>(R.id.pay_ysf_result_tv)
                )
            }
            "0002" -> {
                initPayState(
                    payState.state,
                    findViewById<TextView>(R.id.pay_zfb_result_tv)
                )
            }
            "0003" -> {
                initPayState(
                    payState.state,
                    findViewById<TextView>(R.id.pay_wechat_result_tv)
                )
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The toast appears for any null result, whatever the requestCode or resultCode.
        if (data == null) {
            showToast("签约异常")
        }
    }

    override fun onResume() {
        super.onResume()
        // Searching on every resume refreshes the flags and labels after the user returns from
        // WithHoldActivity or the signing flow.
        mViewModel.postPayTypeSearch()
    }
}
