package com.jz.jzdj.ui.traincode

import android.util.ArrayMap
import android.widget.RelativeLayout
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.viewmode.OpenTrainCodeViewModel
import e.h.a.g_2
import unnamed.getMkvStrValue

class SceneManageActivity : BaseVmActivity<OpenTrainCodeViewModel>() {

    override fun viewModelClass(): Class<OpenTrainCodeViewModel> {
        return OpenTrainCodeViewModel::class.java
    }

    override fun layoutRes(): Int {
        return 2131427392
    }

    override fun initImmersionBar() {
        val mImmersionBar = g_2.M(this, false)
        mImmersionBar.I(findViewById(R.id.title_activity))
        mImmersionBar.F(2131034273)
        mImmersionBar.H(true, 0.2f)
        showStatusBar()
        mImmersionBar.m()
    }

    override fun initView() {
        super.initView()
        showTitle("场景管理")
        findViewById<RelativeLayout>(R.id.scene_manage_pay_rl).setOnClickListener {
            // The accessToken comes from the stored "BUS_ACCESS_TOKEN" value. The channel is fixed
            // to "ALI" and preReleaseOrderId is left empty.
            val packParam: MutableMap<String, String> = ArrayMap()
            packParam["accessToken"] = getMkvStrValue("BUS_ACCESS_TOKEN")
            packParam["payChannel"] = "ALI" //支付渠道
            packParam["preReleaseOrderId"] = ""

        }

    }

    private var checkPay = false


}
