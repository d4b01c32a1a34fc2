/*
 * Shows the sessions of a venue order that already have a QR code, lets the user tick some or all
 * of them, and sends a refund request with a typed reason. The order arrives as a parcelable under
 * the key "data" and is read in initData. initView needs it already set, because it fills the
 * price and the list from it. Ticks live in VenueApplyRefundAdapter; the select-all view and the
 * submit button read and write them there. When the view model's refund result emits, the success
 * page opens.
 */
package com.jz.jzdj.ui.venue

import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ktx.immersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.adapter.venue.VenueApplyRefundAdapter
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.venue.VenueOrderDetailBean
import com.jz.jzdj.viewmode.VenueBookingViewModel
import unnamed.ActivityHelper
import unnamed.showToast

class VenueApplyRefundActivity : BaseVmActivity<VenueBookingViewModel>() {

    /**
     * Null if the intent had no "data" extra; the price then shows "¥null", the list stays empty
     * and submitting does nothing.
     */
    var venueOrderDetailBean: VenueOrderDetailBean? = null
    override fun initData() {
        super.initData()
        venueOrderDetailBean = intent.getParcelableExtra("data")
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        immersionBar {
            titleBar(findViewById<View>(R.id.title_activity))
            statusBarColor(2131034273)
            statusBarDarkFont(true, 0.2f)
            showStatusBar()
        }
    }

    override fun initView() {
        super.initView()
        showTitle("申请退款")
        // Toggles its own selected state, then pushes that state to every row, so it works as both
        // select-all and clear-all.
        findViewById<TextView>(R.id.tv_select_all).setOnClickListener {
            findViewById<TextView>(R.id.tv_select_all).isSelected =
                !findViewById<TextView>(R.id.tv_select_all).isSelected
            venueApplyRefundAdapter?.setAllSelect(findViewById<TextView>(R.id.tv_select_all).isSelected)
        }
        findViewById<TextView>(R.id.tv_price).text =
            "¥${venueOrderDetailBean?.pay_info?.pay_amount}"
        findViewById<TextView>(R.id.tv_confirm_submit).setOnClickListener {
            // A null adapter also counts as empty here, so the request is only sent when at least
            // one session is ticked.
            if (venueApplyRefundAdapter?.getSelect().isNullOrEmpty()) {
                showToast("请选择退款场次")
                return@setOnClickListener
            }
            applyVenueOrderRefund()
        }

        venueApplyRefundAdapter = VenueApplyRefundAdapter()
        findViewById<RecyclerView>(R.id.rv_venue).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_venue).adapter = venueApplyRefundAdapter
        // After each row toggle the select-all view is re-derived: with 3 rows and 3 ticked it
        // shows selected, and with 2 of 3 it does not.
        venueApplyRefundAdapter?.setOnItemClickListener { adapter, view, position ->
            venueApplyRefundAdapter?.setSelect(position)
            findViewById<TextView>(R.id.tv_select_all).isSelected =
                venueApplyRefundAdapter?.getSelect()?.size == venueApplyRefundAdapter?.itemCount
        }
        setViewData()
    }

    /**
     * Returns silently without an order, so no toast or request is shown in that case.
     */
    private fun applyVenueOrderRefund() {
        if (venueOrderDetailBean == null) {
            return
        }
        // The reason may be an empty string; only the reason and the ticked sessions go into the
        // request map.
        val content = findViewById<AppCompatEditText>(R.id.et_content).text.toString()
        var map = ArrayMap<String, Any?>()
        map["reason"] = content
        map["list"] = venueApplyRefundAdapter?.getSelect()
        mViewModel.applyVenueOrderRefund(map)
    }

    override fun observe() {
        super.observe()
        // Any emitted value opens the success page, whatever the result contains.
        mViewModel.applyVenueOrderRefundResult.observe(this) {
            VenueRefundSuccessfulActivity.goPage()
        }
    }


    // Only sessions that already have a QR code can be refunded
    private fun setViewData() {
        var datalist =
            venueOrderDetailBean?.venue_info?.list?.filter {
                // Comparing with false also drops sessions whose qcode_info or qcode_url is null,
                // not just empty ones.
                it.qcode_info?.qcode_url?.isNullOrEmpty() == false
            }
        venueApplyRefundAdapter?.setList(datalist)
    }

    override fun viewModelClass(): Class<VenueBookingViewModel> =
        VenueBookingViewModel::class.java

    override fun layoutRes(): Int = R.layout.activity_venue_apply_refund

    override fun onResume() {
        super.onResume()

    }

    var venueApplyRefundAdapter: VenueApplyRefundAdapter? = null

    companion object {

        /**
         * Puts the bean under the same "data" key that initData reads back.
         */
        fun goPage(venueOrderDetailBean: VenueOrderDetailBean) {
            ActivityHelper.startActivity(
                VenueApplyRefundActivity::class.java,
                mapOf("data" to venueOrderDetailBean)
            )
        }
    }
}
