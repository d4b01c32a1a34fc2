/*
 * Shows one coupon passed in through the launching intent. initData reads a QrcodeInfo parcelable
 * stored under "coupon_info". initView then fills the name, code, expiry text and an HTML rules
 * view from it, and wires a copy button for the code. initData must run before initView, because
 * qrcodeInfo is lateinit and every view setup reads it.
 */
package com.jz.jzdj.ui.membership

import android.os.Parcelable
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.QrcodeInfo
import com.jz.jzdj.viewmode.MemberShipViewModel

import unnamed.copyTextIntoClipboard

class MemberCouponDetailsActivity : BaseVmActivity<MemberShipViewModel>() {
    lateinit var qrcodeInfo: QrcodeInfo
    override fun initData() {


        // The !! and the cast throw if the extra is missing or of another type, so the screen
        // fails at startup rather than showing empty fields.
        qrcodeInfo = intent.getParcelableExtra<Parcelable>("coupon_info")!! as QrcodeInfo
    }

    override fun layoutRes(): Int = R.layout.activity_member_coupon_details


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            titleBar(findViewById<View?>(R.id.title_activity))
            statusBarColor(2131034273)
            statusBarDarkFont(true, 0.2f)
            showStatusBar()
            init()
        }
    }

    override fun initView() {
        super.initView()
        showTitle("权益")
        // Puts msg_code on the clipboard under the label "coupon_code", then confirms with a
        // message window.
        findViewById<TextView>(R.id.coupon_code_copy_tv).setOnClickListener {
            copyTextIntoClipboard(this, qrcodeInfo.msg_code, "coupon_code")
            showMessageWindow("复制成功")
        }



        findViewById<TextView>(R.id.coupon_name_tv).text =
            qrcodeInfo.sku_name

        findViewById<TextView>(R.id.coupon_code_tv).text =
            qrcodeInfo.msg_code


        findViewById<TextView>(R.id.coupon_end_time_tv).text =
            "有效期: ${qrcodeInfo.expire_time} 前使用"


        // With a null base URL, the rules string is rendered as standalone UTF-8 HTML.
        findViewById<WebView>(R.id.currency_coupon_use_explain_wv)
            .loadDataWithBaseURL(
                null,
                qrcodeInfo.rules,
                "text/html", "utf-8",
                null
            )

    }

    override fun viewModelClass(): Class<MemberShipViewModel> = MemberShipViewModel::class.java


}
