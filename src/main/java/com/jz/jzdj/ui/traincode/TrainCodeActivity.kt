/*
 * Shows a ride QR code and manages how it is paid for and closed. Each onResume asks the view
 * model for the signed pay types. If none is bound, the unbound layout is shown; otherwise the pay
 * states are recorded, arrears info is requested, and its result triggers QR generation, which
 * swaps the layouts and draws the bitmap. One submitting LiveData drives the progress dialog for
 * the whole chain. Closing from the "more" popup goes through closeQrCodeResult and the state
 * update, whose result posts a bus event and finishes the activity.
 */
package com.jz.jzdj.ui.traincode

import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.PayState
import com.jz.jzdj.view.TrainCodeMorePopWindow
import com.jz.jzdj.view.dialog.BaseDialogFragment
import com.jz.jzdj.view.dialog.SignWayDialog
import com.jz.jzdj.viewmode.OpenTrainCodeViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import ridecode.RideCodeSdk

import unnamed.Bus
import unnamed.ActivityHelper
import unnamed.color
import unnamed.getMkvStrValue
import unnamed.putMkvStrValue
import unnamed.showToast

class TrainCodeActivity : BaseVmActivity<OpenTrainCodeViewModel>() {
    private var trainCodeMorePopWindow: TrainCodeMorePopWindow? = null
    /**
     * "FF" is the value until recordSignPayType sees this pay type, and dialogSetDefaultPayType
     * treats it like "00", so it starts signing instead of setting a default.
     */
    private var wChatePayState = "FF"
    private var aliPayState = "FF"
    private var yusfPayTypeState = "FF"
    /**
     * Seconds; replaced by refreshTime from a QR result only when that value is above 0.
     */
    private var trainCodeRefreshTime = 180

    // Counts down from trainCodeRefreshTime to 1, one tick per second
    private fun countDownCoroutines(
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
    ): Job {
        // With 180 it emits 180, 179, … 1 and waits one second after each, so onFinish runs about
        // 180 s after launch; with 0 or less the range is empty and onFinish runs at once.
        return flow {
            for (i in trainCodeRefreshTime downTo 1) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Default)
            .onEach {
                // The later flowOn(Main) puts onEach and onCompletion on the main thread, while
                // the first flowOn keeps only the emitting loop on Default. onCompletion also
                // fires when lifecycleScope cancels the job.
                onTick(it)
            }
            .onCompletion {
                onFinish()
            }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
    }

    /**
     * Only unsigned states ("00"/"FF") start signing: position 0 with code "0001", position 2 with
     * "0002", and other positions do nothing. For example, aliPayState "01" with stateStr "0002"
     * calls postSetDefaultPayType("0002"). Unknown states do nothing.
     */
    private fun dialogSetDefaultPayType(positon: Int, payTypeState: String, stateStr: String) {
        when (payTypeState) {
            "00", "FF" -> {
                when (positon) {
                    0 -> {
                        //云闪付
                        signYsf()
                    }
                    2 -> {
                        //支付宝
                        mViewModel.postGoToSign(this, "0002", "")
                    }
                }
            }
            "01" -> {
                //设置默认支付方式
                mViewModel.postSetDefaultPayType(stateStr)
            }
            "02" -> {
                // 解绑中
                showToast("解绑中")
            }
            "03" -> {
                //暂不可用
                showToast("暂不可用")
            }
        }
    }

    fun signYsf() {
        mViewModel.postGoToSign(this, "0001", "")
    }

    fun generaQrCode(content: String) {
        // Replaces the image with a bitmap that RideCodeSdk builds from content.
        findViewById<ImageView>(R.id.train_code_show_img).setImageBitmap(RideCodeSdk.qrCodeBitmap(content))
    }

    /**
     * Called with ("1", "0") once closing has succeeded; upTCStateResult handles the reply.
     */
    internal fun postUpdateTrainCodeState(registerState: String, openState: String) {
        val map = ArrayMap<String, String>()
        map["account_status"] = registerState
        map["open_status"] = openState
        mViewModel.postUpdateTrainCodeState(map)
    }

    /**
     * A later entry with the same payType overwrites an earlier one, and unknown types are
     * ignored. Fields are never reset, so a type missing from the list keeps its old state.
     */
    internal fun recordSignPayType(payState: List<PayState>) {
        val payStateSize = payState.size
        for (i in 0 until payStateSize) {
            when (payState[i].payType) {
                "0003" -> {
                    wChatePayState = payState[i].state
                }
                "0002" -> {
                    aliPayState = payState[i].state
                }
                "0001" -> {
                    yusfPayTypeState = payState[i].state
                }
            }
        }
    }

    /**
     * Only the left drawable changes. "0004" and unknown codes leave the current icon in place.
     */
    internal fun setDefaultPayTv(nowPayType: String) {
        when (nowPayType) {
            "0002" -> {
                findViewById<TextView>(R.id.train_code_default_pay_tv).setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this@TrainCodeActivity, R.drawable.pay_ams_icon),
                    null,
                    null,
                    null
                )
            }
            "0003" -> {
                findViewById<TextView>(R.id.train_code_default_pay_tv).setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this@TrainCodeActivity, R.drawable.pay_wx_icon),
                    null,
                    null,
                    null
                )
            }
            "0001" -> {
                findViewById<TextView>(R.id.train_code_default_pay_tv).setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this@TrainCodeActivity, R.drawable.pay_ysf_icon),
                    null,
                    null,
                    null
                )
            }
            "0004" -> {
            }
        }
    }

    private fun showSelectPayWay() {
        val bundle = Bundle()
        bundle.putBoolean("dialog_back", true)
        bundle.putBoolean("dialog_cancelable_touch_out_side", false)
        // The cast is to a nullable type, so a null instance skips both show and the listener.
        val payWayDialog =
            BaseDialogFragment.newInstance(SignWayDialog::class.java, bundle) as SignWayDialog?
        payWayDialog?.show(
            supportFragmentManager,
            TrainCodeActivity::class.simpleName
        )
        // The listener is attached after show. Code 1 only shows a toast, and other codes are
        // ignored.
        payWayDialog?.setOnClickPayWayListener(object : SignWayDialog.IOnClickInterface {
            override fun onClick(code: Int) {
                when (code) {
                    1 -> {
                        showToast("暂未支持该方式")
                    }
                    2 -> {
                        // 支付宝
                        dialogSetDefaultPayType(2, aliPayState, "0002")
                    }
                    0 -> {
                        // 云闪付
                        dialogSetDefaultPayType(
                            0,
                            yusfPayTypeState,
                            "0001"
                        )
                    }
                }
            }
        })
    }

    override fun layoutRes(): Int = R.layout.activity_train_code

    override fun initImmersionBar() {
        // init must run last because it applies the title-bar and status-bar settings made before
        // it.
        ImmersionBar.with(this, false).apply {
            titleBar(findViewById<View>(R.id.title_activity))
            this@TrainCodeActivity.showStatusBar()
            init()
        }
    }

    override fun initView() {
        showTitle("乘车码")
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(R.drawable.back_icon)
        findViewById<Toolbar>(R.id.tool_bar).setBackground(null)
        findViewById<TextView>(R.id.tv_title).setTextColor(
            color(
                this,
                R.color.text_color_00
            )
        )
        findViewById<TextView>(R.id.tool_bar_right_tv).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.tool_bar_right_tv).setText("更多")

        // Item 0 does nothing. Any other item closes the code only when the stored open flag is
        // "1".
        trainCodeMorePopWindow = TrainCodeMorePopWindow(this) {
            when (it) {
                0 -> {
                }
                else -> {
                    // 关闭乘车码
                    if (getMkvStrValue("USER_TRAIN_CODE_IS_OPEN") == "1") {
                        mViewModel.postCloseBusCode()
                    } else {
                        showToast("请先开通乘车码")
                    }
                }
            }
        }

        findViewById<TextView>(R.id.tool_bar_right_tv).setOnClickListener {
            // The !! relies on the popup being assigned just above, before any click can happen.
            trainCodeMorePopWindow!!.showAsDropDown(findViewById<TextView>(R.id.tool_bar_right_tv))
            val lp = this.window.attributes
            // Sets the window to half alpha with dimming while the popup is open.
            lp.alpha = 0.5f
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            this.window.attributes = lp
        }

        // 立即绑定
        findViewById<TextView>(R.id.train_code_bind_tv).setOnClickListener {
            ActivityHelper.startActivity(PaymentMethodManageActivity::class.java)
        }

        findViewById<RelativeLayout>(R.id.train_code_pay_manage_rl).setOnClickListener {
            ActivityHelper.startActivity(PaymentMethodManageActivity::class.java)
        }

        findViewById<RelativeLayout>(R.id.train_code_pay_way_rl).setOnClickListener {
            showSelectPayWay()
        }

        // 刷新二维码
        findViewById<TextView>(R.id.train_code_refresh_tv).setOnClickListener {
            // Turning submitting on first makes the progress dialog show during the request.
            mViewModel.submitting.value = true
            mViewModel.postGenerateQRCode()
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            // The progress dialog is shown while submitting is true and dismissed when it turns
            // false.
            submitting.observe(this@TrainCodeActivity, {
                if (it)
                    showProgressDialog(R.string.loading)
                else dismissProgressDialog()
            })
            closeQrCodeResult.observe(this@TrainCodeActivity) {
                // On "00" the stored flag becomes "0", so a later close attempt only shows a
                // toast. The progress dialog stays open until upTCStateResult clears submitting.
                // Any other value clears it here.
                if (it.success == "00") {
                    putMkvStrValue("USER_TRAIN_CODE_IS_OPEN", "0")
                    postUpdateTrainCodeState("1", "0")
                } else {
                    submitting.value = false
                    showToast("关闭失败")
                }
            }

            busWithholdSignResult.observe(this@TrainCodeActivity, Observer {
                if (it.result_code == "success") {
                    // An empty nowPayType means nothing is bound, so only the bind prompt is
                    // shown. Otherwise the label, icon and pay states are updated, and submitting
                    // stays on while arrears and QR generation follow.
                    if (it.result_msg.nowPayType.isEmpty()) {
                        findViewById<LinearLayout>(R.id.no_bind_pay_way_ll).visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.bind_train_code_ll).visibility = View.GONE
                        submitting.value = false
                    } else {
                        findViewById<TextView>(R.id.train_code_default_pay_tv).setText("当前支付方式")
                        findViewById<TextView>(R.id.train_code_change_pay_tv).setText("更换")
                        setDefaultPayTv(it.result_msg.nowPayType)
                        recordSignPayType(it.result_msg.payState)
                        mViewModel.postArrearsInfo()
                    }
                } else submitting.value = false
            })

            generateQrCodeResult.observe(this@TrainCodeActivity, Observer {
                // A refreshTime of 0 or less is ignored, leaving the layouts and the old QR image
                // unchanged.
                if (it.refreshTime > 0) {
                    findViewById<LinearLayout>(R.id.bind_train_code_ll).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.no_bind_pay_way_ll).visibility = View.GONE
                    trainCodeRefreshTime = it.refreshTime
                    generaQrCode(it.qrcodeData)
                }
            })

            arrearsInfoResult.observe(this@TrainCodeActivity, Observer {
                // Any arrears result, whatever it contains, leads straight to QR generation.
                mViewModel.postGenerateQRCode()
            })

            upTCStateResult.observe(this@TrainCodeActivity, Observer {
                submitting.value = false
                // The close event is posted before finishing, so listeners are told the code was
                // closed.
                Bus.post("bus_train_code_close", true)
                ActivityHelper.finish(TrainCodeActivity::class.java)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a null result intent shows the toast; requestCode and resultCode are not checked.
        if (data == null) {
            showToast("签约异常")
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-querying on every resume restarts the whole display chain, for example after
        // returning from PaymentMethodManageActivity.
        mViewModel.postPayTypeSearch()
    }

    override fun viewModelClass(): Class<OpenTrainCodeViewModel> =
        OpenTrainCodeViewModel::class.java
}
