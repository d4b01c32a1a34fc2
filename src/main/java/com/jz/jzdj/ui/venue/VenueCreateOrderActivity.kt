/*
 * Shows a confirmation screen for a venue booking passed in through the launching intent, and
 * submits it as a new order. initData reads the bean that initView later uses to fill the views,
 * so it must run first or the screen stays empty. Submitting needs the agreement toggled on, a
 * stored pay-password flag of "1" and a non-empty booker name; the order fields then go to the
 * view model as a map. observe toggles a progress dialog from the view model's submitting state,
 * and on a non-null order result opens the payment screen and closes this and the booking screens.
 */
package com.jz.jzdj.ui.venue

import android.util.ArrayMap
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.adapter.venue.VenueCreateOrderAdapter
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.constants.URL_BOOKING_AGREEMENT
import com.jz.jzdj.model.bean.venue.VenueOrderConfirmBean
import com.jz.jzdj.ui.login.PrivacyPolicyActivity
import com.jz.jzdj.ui.login.SettingLoginPasswordActivity
import com.jz.jzdj.viewmode.VenueBookingViewModel

import unnamed.ActivityHelper
import unnamed.getMkvStrValue
import unnamed.showToast

class VenueCreateOrderActivity : BaseVmActivity<VenueBookingViewModel>() {

    /**
     * Null when the intent has no "data" extra; setViewData and createVenueOrder then return at
     * once.
     */
    var venueOrderConfirmBean: VenueOrderConfirmBean? = null
    private var venueCreateOrderAdapter: VenueCreateOrderAdapter? = null
    override fun layoutRes(): Int {
        return R.layout.activity_venue_create_order
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val barConfig = ImmersionBar.with(this)
        barConfig.titleBar(findViewById<View?>(R.id.title_activity))
        barConfig.statusBarColor(2131034273)
        barConfig.statusBarDarkFont(true, 0.2f)
        showStatusBar()
        barConfig.init()
    }

    override fun initData() {
        super.initData()
        venueOrderConfirmBean = intent.getParcelableExtra("data")
    }

    /**
     * Starts false, so the user must tap the checkbox image once before the submit button gets
     * past the agreement check.
     */
    private var checkAgreement = false

    override fun initView() {
        super.initView()
        showTitle("订单确认")
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(2131558412)
        venueCreateOrderAdapter = VenueCreateOrderAdapter()
        findViewById<RecyclerView>(R.id.rv_venue).adapter = venueCreateOrderAdapter
        findViewById<RecyclerView>(R.id.rv_venue).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<ImageView>(R.id.protocol_check_img).setOnClickListener {
            // Each tap flips the image and the flag together, keeping what is shown in step with
            // the value that submit checks.
            if (checkAgreement) {
                findViewById<ImageView>(R.id.protocol_check_img).setImageResource(2131558426)
                checkAgreement = false
            } else {
                findViewById<ImageView>(R.id.protocol_check_img).setImageResource(2131558425)
                checkAgreement = true
            }
        }
        findViewById<TextView>(R.id.tv_agreement).setOnClickListener(){
            PrivacyPolicyActivity.goPage("包场协议", URL_BOOKING_AGREEMENT)
        }
        findViewById<TextView>(R.id.tv_confirm_submit).setOnClickListener {
            if(canClickable().not()){
                return@setOnClickListener
            }
            if (checkAgreement.not()) {
                showToast("请阅读并同意《包场协议》")
                return@setOnClickListener
            }
            // Only the exact string "1" counts as a set pay password; any other stored value opens
            // a dialog whose confirm button starts the password-setting screen with uiOfSetPwdType
            // 1.
            if(getMkvStrValue("USER_SHEN_HUO_SET_PAY_PWD") == "1"){
                // Only the length is checked, so a name made only of spaces still passes.
                if (findViewById<EditText>(R.id.user_name_et).text.length > 0) {
                    createVenueOrder()
                } else {
                    showToast("请输入预订人")
                }
            }else{
                showConfirmDialog("提示", "请先设置支付密码", "取消", "去设置",
                    {},
                    {
                        ActivityHelper.startActivity(SettingLoginPasswordActivity::class.java, mapOf("uiOfSetPwdType" to 1))
                    })
            }

        }
        setViewData()
    }

    private fun createVenueOrder() {
        venueOrderConfirmBean ?: return
        // Each key is always put, even when the bean's venue is null, in which case the
        // venue-derived values are null.
        val map = ArrayMap<String, Any?>()
        map["store_id"] = venueOrderConfirmBean?.venue?.store_id
        map["venue_id"] = venueOrderConfirmBean?.venue?.venue_id
        // Reads the edit field instead of the bean's user_name, so a name the user typed over the
        // prefilled one is what gets sent.
        map["user_name"] = findViewById<EditText>(R.id.user_name_et).text.toString()
        map["user_phone"] = venueOrderConfirmBean?.user_phone
        map["list"] = venueOrderConfirmBean?.venue?.list
        mViewModel.createVenueOrder(map)
    }

    private fun setViewData() {
        venueOrderConfirmBean ?: return
        findViewById<TextView>(R.id.tv_venue_name).text = "场馆：" + venueOrderConfirmBean?.venue?.venue_name
        findViewById<TextView>(R.id.tv_venue_address).text = "地址：" + venueOrderConfirmBean?.venue?.address
        findViewById<TextView>(R.id.tv_venue_type).text = "场馆类型：" + venueOrderConfirmBean?.venue?.sport_name

        venueCreateOrderAdapter?.setList(venueOrderConfirmBean?.venue?.list)
        // Prefills the booker field from the bean; createVenueOrder later reads this field back.
        findViewById<EditText>(R.id.user_name_et).setText(venueOrderConfirmBean?.user_name)
        findViewById<TextView>(R.id.tv_user_phone).text = venueOrderConfirmBean?.user_phone
        // The total and the payable amount both show the same pay_amount string, unformatted.
        findViewById<TextView>(R.id.tv_money_all).text = venueOrderConfirmBean?.pay_amount
        findViewById<TextView>(R.id.tv_money).text = venueOrderConfirmBean?.pay_amount
    }

    override fun viewModelClass(): Class<VenueBookingViewModel> {
        return VenueBookingViewModel::class.java
    }

    override fun observe() {
        super.observe()
        mViewModel.submitting.observe(this) { submit ->
            if (submit) {
                showProgressDialog(2131689665)
            } else {
                dismissProgressDialog()
            }
        }
        // Null results are ignored; a non-null one passes its trade_id and pay_amount with type
        // "3" to the payment screen.
        mViewModel.createVenueOrderResult.observe(this) { venueCreateOrderResponse ->
            if (venueCreateOrderResponse != null) {
                OrderPayActivity.goPage("3", venueCreateOrderResponse.trade_id, venueCreateOrderResponse.pay_amount)
                // Runs after the payment screen is started, closing this screen and the booking
                // screen so back navigation does not return to this confirmed order.
                ActivityHelper.finish(VenueCreateOrderActivity::class.java, BookingAppointmentsActivity::class.java)
            }
        }
    }
}
