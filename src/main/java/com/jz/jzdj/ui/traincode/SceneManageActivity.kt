/*
 * Shows a titled scene-management screen whose only wired row sends a request to the view model's
 * postBusPreRescind. The request's parameter map is built at tap time from the stored
 * BUS_ACCESS_TOKEN, payChannel "ALI" and an empty preReleaseOrderId. Nothing in this class
 * observes the outcome, so any feedback must come from the shared view model or its base class.
 */
package com.jz.jzdj.ui.traincode

import android.util.ArrayMap
import android.widget.RelativeLayout
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.viewmode.OpenTrainCodeViewModel
import com.gyf.immersionbar.ImmersionBar
import unnamed.getMkvStrValue

class SceneManageActivity : BaseVmActivity<OpenTrainCodeViewModel>() {

    override fun viewModelClass(): Class<OpenTrainCodeViewModel> {
        return OpenTrainCodeViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.activity_scene_manage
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
        super.initView()
        showTitle("场景管理")
        findViewById<RelativeLayout>(R.id.scene_manage_pay_rl).setOnClickListener {
            // A fresh map is built on every tap, so repeated taps send separate requests.
            val packParam: MutableMap<String, String> = ArrayMap()
            // The token is read from storage at tap time, so a token refreshed elsewhere is picked
            // up without reopening the screen.
            packParam["accessToken"] = getMkvStrValue("BUS_ACCESS_TOKEN")
            packParam["payChannel"] = "ALI" //支付渠道
            packParam["preReleaseOrderId"] = ""
            mViewModel.postBusPreRescind(packParam)

        }

    }

    private var checkPay = false


}
