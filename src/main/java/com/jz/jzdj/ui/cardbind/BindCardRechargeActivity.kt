/*
 * Binds a card with its authorization code, which can be typed by hand, prefilled from a
 * "scan_result" extra, or taken from a scanned QR code. The bind button is enabled whenever the
 * field is non-empty, but a click still rejects codes shorter than 16 characters before sending
 * "card_pwd" through the view model. Scanning asks for camera permission, launches
 * ScanCodeActivity through a result launcher, and writes the URI's "code" parameter into the
 * field. A bind result posts an "update_user_info" event and opens a success screen that shows the
 * bound amount.
 */
package com.jz.jzdj.ui.cardbind

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri

import com.jeremyliao.liveeventbus.LiveEventBus
import com.gyf.immersionbar.ktx.immersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.app.App
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.ui.scancode.ScanCodeActivity
import com.jz.jzdj.ui.traincode.SuccForResultActivity
import com.jz.jzdj.util.SystemUtil
import com.jz.jzdj.viewmode.BindCardRechageViewModel
import com.tbruyelle.rxpermissions3.RxPermissions

import kotlinx.android.synthetic.main.activity_bind_card_recharge.*

import unnamed.ActivityHelper
import unnamed.showToast

class BindCardRechargeActivity : BaseVmActivity<BindCardRechageViewModel>() {

    /**
     * This stays empty unless the starting intent carries "scan_result". It is applied to the
     * input field at the end of initView.
     */
    private var scan_result = ""
    override fun initData() {
        super.initData()
        if (intent.hasExtra("scan_result")) {
            scan_result = intent.getStringExtra("scan_result").toString()
        }
    }

    override fun layoutRes(): Int {
        return R.layout.activity_bind_card_recharge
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
        showTitle("绑卡充值")
        bind_card_recharge_bind_tv.setOnClickListener {
            if (bind_card_auth_code_et.text.toString().length < 16) {
                showToast("申活卡授权码长度错误")
                return@setOnClickListener
            }
            val body = ArrayMap<String, String>()
            body.put("card_pwd", bind_card_auth_code_et.text.toString())
            mViewModel.postBindLifeCard(body)
        }
        bind_scan_img.setOnClickListener {
            openScan()
        }
        bind_card_auth_code_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // One character is enough to enable the button, while the click handler needs 16.
                // A 10-character code therefore gives an enabled button that only shows the length
                // toast.
                bind_card_recharge_bind_tv.isEnabled = bind_card_auth_code_et.text.toString().length > 0

            }
        })
        // The text is set after the watcher is attached, so afterTextChanged fires and the
        // button's enabled state matches the prefilled code.
        if (scan_result.length > 0) {
            bind_card_auth_code_et.setText(scan_result)
        }
    }


    override fun observe() {
        super.observe()
        mViewModel.submitting.observe(this) {
            if (it) {
                showProgressDialog(R.string.sign)
            } else {
                dismissProgressDialog()
            }
        }

        mViewModel.bindCardResult.observe(this) {
            // Posts true on the "update_user_info" LiveEventBus channel before the success screen
            // opens.
            LiveEventBus.get("update_user_info", Boolean::class.javaObjectType).post(true)
            // The success screen gets its title, tip, open_type 1 and a second tip made from the
            // bound amount in the result.
            ActivityHelper.startActivity(
                SuccForResultActivity::class.java, mapOf(
                    "title_str" to "绑定成功",
                    "success_tip" to "绑定成功",
                    "open_type" to 1,
                    "tip_two" to ("成功绑定" + it.bind_amount)
                )
            )
        }
    }

    // The scanned QR code carries the auth code in its "code" query parameter
    private val startScanActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Cancelled scans are ignored silently, and only RESULT_OK results are parsed.
            if (it.resultCode == AppCompatActivity.RESULT_OK) {
                val result = it.data?.getStringExtra("scanResult") ?: ""
                if (result.length > 0) {
                    // For example, a scan whose query string is code=ABC123 fills the field with
                    // ABC123. A result with no code parameter shows the wrong-QR toast instead.
                    val code = result.toUri().getQueryParameter("code")
                    if (code != null) {
                        bind_card_auth_code_et.setText(code)
                    } else {
                        showToast("您扫描的二维码不正确")
                    }

                } else {
                    showToast("您扫描的二维码不正确")
                }
            }

        }

    private fun openScan() {
        // requestEach emits one Permission for CAMERA. If granted, the scanner is launched. A
        // denial that can still be asked again shows a toast. Otherwise a dialog is offered whose
        // confirm button opens the app's system settings page.
        RxPermissions(this).requestEach(Manifest.permission.CAMERA).subscribe { permission ->
            if (permission.granted) {
                startScanActivity.launch(Intent(this, ScanCodeActivity::class.java))
            } else if (permission.shouldShowRequestPermissionRationale) {
                App.instance.showToast("拒绝相机权限不能使用该功能")
            } else {
                showConfirmDialog("请开启相机权限", "取消", "确认", {}) {
                    SystemUtil.openAppDetailsInSetting(this)
                }
            }
        }
    }
}
