/*
 * Shows the entry pass for a booked venue slot. The booking arrives through the intent under the
 * key "data", which goPage uses when it starts the page. initView writes the holder's name and
 * phone, the venue, the date, the time slot, the ground number and the order number into labelled
 * text views. It also draws a QR code built from the order id.
 */
package com.jz.jzdj.ui.venue

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.venue.VenueOrderDetailBean
import com.jz.jzdj.viewmode.VenueBookingViewModel
import ridecode.RideCodeSdk
import unnamed.ActivityHelper

/**
 * 入场凭证
 */
@SuppressLint("SetTextI18n")
class VenueEnterCodeActivity : BaseVmActivity<VenueBookingViewModel>() {

    /**
     * Set in initData; initView reads it, so it must be filled before the views are populated.
     */
    var venueListBean: VenueOrderDetailBean.VenueListBean? = null


    override fun layoutRes(): Int = R.layout.activity_venue_enter_code

    override fun viewModelClass() = VenueBookingViewModel::class.java

    override fun initData() {
        super.initData()
        // If the extra is missing, this stays null. Each label then ends in the text "null", and
        // no QR code is drawn.
        venueListBean = intent.getParcelableExtra("data")


    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            titleBar(findViewById<View>(R.id.title_activity))
            navigationBarColor(2131034273)
            statusBarDarkFont(true, 0.2f)
            this@VenueEnterCodeActivity.showStatusBar()
        }.init()
    }

    override fun initView() {
        super.initView()
        showTitle("入场凭证")
        // Date, time, ground and holder details come from qcode_info, while the venue name and
        // order number come from the booking itself.
        val qcodeInfoBean = venueListBean?.qcode_info
        findViewById<TextView>(R.id.tv_user_name).text = "姓名：" + qcodeInfoBean?.user_name
        findViewById<TextView>(R.id.tv_user_phone).text = "手机号：" + qcodeInfoBean?.user_phone
        // The code is generated only when order_id is non-null. The same id is also shown as the
        // order number below.
        venueListBean?.order_id?.let { generaQrCode(it) }
        findViewById<TextView>(R.id.tv_venue_name).text = "场馆名：" + venueListBean?.ground_name
        findViewById<TextView>(R.id.tv_date).text = "日期：" + qcodeInfoBean?.date
        findViewById<TextView>(R.id.tv_time).text = "包场时间段：" + qcodeInfoBean?.time
        findViewById<TextView>(R.id.tv_no).text = "场地编号：" + qcodeInfoBean?.ground_name
        findViewById<TextView>(R.id.tv_order_no).text = "订单编号：" + venueListBean?.order_id
    }


    override fun observe() {
        super.observe()
        mViewModel.apply {

        }
    }


    fun generaQrCode(content: String) {
        // The bitmap returned by RideCodeSdk.qrCodeBitmap for the given text is placed directly
        // into iv_qr_code.
        findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(RideCodeSdk.qrCodeBitmap(content))
    }



    companion object {
        /**
         * The bean is passed under "data", the key that initData reads back as a parcelable.
         */
        fun goPage(venueListBean: VenueOrderDetailBean.VenueListBean) {
            ActivityHelper.startActivity(
                VenueEnterCodeActivity::class.java,
                mapOf("data" to venueListBean)
            )
        }

    }


}
