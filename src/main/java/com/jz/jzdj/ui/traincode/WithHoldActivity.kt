/*
 * Manages one password-free pay method, chosen by the uiType intent extra. The screen shows that
 * method's logo and name and lets the user make it the default, unbind it, or cancel an unbind in
 * progress. initData reads uiType and asks for the pay states, and initView sets payType, payLogo
 * and dialogTv from uiType. The pay-state reply in busWithholdSignResult then sets payStateStr for
 * the matching payType, and that state decides what the unbind row's dialog offers. Every server
 * reply arrives through a LiveData observer in observe, which updates the status text, re-queries
 * the state or shows a toast.
 */
package com.jz.jzdj.ui.traincode

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.view.dialog.BaseDialogFragment
import com.jz.jzdj.view.dialog.UnbindPayTypeDialog
import com.jz.jzdj.viewmode.OpenTrainCodeViewModel

import com.gyf.immersionbar.ImmersionBar

import unnamed.showToast

class WithHoldActivity : BaseVmActivity<OpenTrainCodeViewModel>() {

    /**
     * Selects the pay method as 1, 2 or 3, and is 1 when the extra is absent. Any other value
     * matches no branch in initView.
     */
    private var uiType = 1
    /** The chosen pay method's logo, shown on the screen and in the unbind dialog. */
    private var payLogo = 2131558564
    /**
     * Code of the selected pay method. It is sent with set-default, unbind and cancel-unbind
     * requests, and it is matched against the pay state list.
     */
    var payType = ""
    /**
     * Unbind state of that method. In "02" the status text shows the unbinding message and the
     * dialog offers to cancel; a successful cancel sets the state back to "01". The unbind row
     * reacts only to these two values.
     */
    var payStateStr = "01"
    /**
     * Pay method title shown in the unbind dialog.
     */
    var dialogTv = ""
    override fun layoutRes(): Int {
        return R.layout.activity_with_hold
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun observe() {
        super.observe()
        mViewModel.submitting.observe(this) {
            if (it) {
                showProgressDialog(R.string.please_wait)
            } else {
                dismissProgressDialog()
            }
        }


        // Set-default counts as successful only when both return_code and result_code are success.
        // Otherwise the message from whichever level failed is shown as a toast.
        mViewModel.setDefaultPayResult.observe(this, Observer {
            if (it.return_code == "success") {
                if (it.result_code=="success"){
                    showToast("设置成功")
                }else{
                    showToast(it.result_msg)
                }
            } else {
                showToast(it.return_msg)
            }
        })

        // An accepted unbind shows the unbinding text at once and queries the pay states again, so
        // payStateStr becomes whatever the server now reports for payType.
        mViewModel.unbindPayResult.observe(this,Observer{
            if (it.return_code == "success") {
                val view:TextView = findViewById(R.id.pay_unbind_result_tv)
                view.text = "解绑中"
                mViewModel.postPayTypeSearch()
            } else {
                showToast(it.return_msg)
            }
        })

        // A successful cancel clears the status text and resets the state locally, without a new
        // query.
        mViewModel.cancelUnbindPayResult.observe(this,Observer{
            if (it.return_code == "success") {
                val view:TextView = findViewById(R.id.pay_unbind_result_tv)
                view.text = ""
                payStateStr = "01"
            } else {
                showToast("取消解绑失败")
            }
        })

        // Takes the state of the entry whose payType matches. With several matches the last one
        // wins, and with none payStateStr keeps its previous value.
        mViewModel.busWithholdSignResult.observe(this, Observer {
            if (it.result_code=="success"){
                val result_msg_List = it.result_msg.payState
                for(i in result_msg_List.indices){
                    if (result_msg_List[i].payType == payType){
                        payStateStr = result_msg_List[i].state
                    }
                }
                if (payStateStr == "02"){
                    val view:TextView = findViewById(R.id.pay_unbind_result_tv)
                    view.text = "解绑中"
                }
            }
            // Hides the progress dialog in every case, including when result_code is not success.
            mViewModel.submitting.value = false
        })

    }

    override fun initData() {
        super.initData()
        uiType = intent.getIntExtra("uiType", 1)
        // Fetches the pay states; the reply arrives in busWithholdSignResult.
        mViewModel.postPayTypeSearch()
    }

    override fun viewModelClass(): Class<OpenTrainCodeViewModel> {
        return OpenTrainCodeViewModel::class.java
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val g_ = ImmersionBar.with(this, false)
        g_.titleBar(findViewById(R.id.title_activity))
        g_.statusBarColor(R.color.colorPrimary)
        g_.statusBarDarkFont(true, 0.2f)
        showStatusBar()
        g_.init()
    }

    override fun initView() {
        showTitle("支付方式管理")
        val view: Toolbar = findViewById(R.id.tool_bar)
        view.setNavigationIcon(R.mipmap.third_nav_back);
        // Each branch sets the logo, code, dialog title and on-screen name for one pay method.
        // showUnbindConfirmDialog reuses the same payLogo.
        when (uiType) {
            1 -> {
                val view:ImageView = findViewById(R.id.pay_way_logo_img)
                payLogo = 2131558527
                view.setImageResource(payLogo)
                payType = "0001"
                dialogTv = "云闪付免密支付"
                val view2:TextView = findViewById(R.id.pay_way_name_tv)
                view2.text = "云闪付免密"
            }
            2 -> {
                val view:ImageView = findViewById(R.id.pay_way_logo_img)
                payLogo = R.mipmap.jz_card_return_a
                view.setImageResource(payLogo)
                payType = "0002"
                dialogTv = "支付宝免密支付"
                val view2:TextView = findViewById(R.id.pay_way_name_tv)
                view2.text = "支付宝免密"
            }
            3 -> {
                val view:ImageView = findViewById(R.id.pay_way_logo_img)
                payLogo = 2131558564
                view.setImageResource(payLogo)
                payType = "0003"
                dialogTv = "微信付免密支付"
                val view2:TextView = findViewById(R.id.pay_way_name_tv)
                view2.text = "微信免密"
            }
        }
        val view_set_default:RelativeLayout = findViewById(R.id.with_hold_set_default_rl)
        view_set_default.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                mViewModel.postSetDefaultPayType(payType)
            }

        })

        val view_unbind:RelativeLayout = findViewById(R.id.with_hold_unbind_default_rl)
        view_unbind.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // The dialog's button labels and action depend on the state: in "01" confirming
                // unbinds, and in "02" confirming cancels the unbind. Any other state makes a
                // click do nothing.
                if (payStateStr == "01"){
                    showUnbindConfirmDialog(dialogTv, "暂不解绑", "确认解绑"){
                        mViewModel.postUnbindPayType(payType)
                    }
                } else if (payStateStr == "02") {
                    showUnbindConfirmDialog(dialogTv, "继续解绑", "取消解绑"){
                        mViewModel.postCancelUnbindPayType(payType)
                    }
                }
            }

        })
    }

    /**
     * Builds an UnbindPayTypeDialog, passing false for dialog_back and
     * dialog_cancelable_touch_out_side. It fills the dialog with payLogo and the given texts and
     * runs confirmFn only when button type 1 is clicked.
     */
    fun showUnbindConfirmDialog(payWayName: String, cancelText: String, confirmText: String,confirmFn: () -> Unit) {
        val bundle = Bundle()
        bundle.putBoolean("dialog_back", false)
        bundle.putBoolean("dialog_cancelable_touch_out_side", false)
        // If newInstance returns null, no dialog is shown and confirmFn never runs.
        val dialog = BaseDialogFragment.newInstance(UnbindPayTypeDialog::class.java, bundle) as UnbindPayTypeDialog?
        dialog?.apply {
            setTextAndView(payLogo,payWayName, cancelText,confirmText)
            show(supportFragmentManager, "unbindpay_dialog")
            setOnClickBtnListener(object:UnbindPayTypeDialog.OnClickBtnListener{
                override fun onClick(btnType: Int) {
                    // 1 is the confirm button
                    if (btnType == 1){
                        confirmFn()
                    }
                }
            })
        }
    }
}
