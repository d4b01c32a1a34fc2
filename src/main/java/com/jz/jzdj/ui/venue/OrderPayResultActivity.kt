/*
 * Shows the result screen after a venue order payment. goPage opens it with an optional trade id,
 * and initData reads that id back. initView wires the buttons and requests fresh user info with an
 * empty parameter map and a 1500L argument. The observer on userInfoResult stores the result and
 * posts a membership update event. The order button opens the order detail page when an id is
 * present and the order list otherwise.
 */
package com.jz.jzdj.ui.venue

import android.util.ArrayMap
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.viewmode.VenueBookingViewModel
import com.jz.jzdj.ui.MainActivity
import com.jz.jzdj.model.store.UserInfoStore

import com.jeremyliao.liveeventbus.LiveEventBus

import com.gyf.immersionbar.ImmersionBar

import unnamed.ActivityHelper

class OrderPayResultActivity : BaseVmActivity<VenueBookingViewModel>() {
    var trade_id: String? = null

    companion object {
        /**
         * The default empty id makes the order button fall back to the order list, because that
         * button checks isNullOrEmpty rather than null alone.
         */
        fun goPage(trade_id: String = "") {
            val lm = mapOf<Any?, Any?>(
                "trade_id" to trade_id
            )
            ActivityHelper.startActivity(OrderPayResultActivity::class.java, lm)
        }
    }


    override fun layoutRes(): Int {
        return R.layout.activity_order_pay_result
    }

    override fun viewModelClass(): Class<VenueBookingViewModel> {
        return VenueBookingViewModel::class.java
    }

    override fun initData() {
        super.initData()
        // Uses the same key name that goPage places in its map; a missing extra leaves trade_id
        // null.
        trade_id = intent.getStringExtra("trade_id")
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val g = ImmersionBar.with(this, false)
        g.titleBar(findViewById<View>(R.id.title_activity))
        g.statusBarColor(2131034273)
        g.statusBarDarkFont(true, 0.2f)
        showStatusBar()
        g.init()
    }


    override fun initView() {
        super.initView()
        showTitle("订单确认")
        findViewById<Toolbar>(R.id.tool_bar).setNavigationOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.tv_go_main).setOnClickListener {
            ActivityHelper.startActivityFinishOther(MainActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_go_order).setOnClickListener {
            // Copying the mutable property into a local lets the isNullOrEmpty check smart-cast t
            // to a non-null String for VenueOrderDetailActivity.goPage.
            val t = trade_id
            if (t.isNullOrEmpty()) {
                VenueOrderListActivity.goPage()
            } else {
                VenueOrderDetailActivity.goPage(t)
            }


        }
        val param = ArrayMap<String, Any>()
        // The result is not returned here; it arrives later through userInfoResult in observe.
        mViewModel.postGetUserInfo(param, 1500L)
        setViewData()
    }


    private fun setViewData() {


    }


    override fun observe() {
        super.observe()

        mViewModel.submitting.observe(this) {
            if (it) {
                // Shown while the view model reports submitting as true and dismissed when it
                // turns false.
                showProgressDialog(2131689665)
            } else {
                dismissProgressDialog()
            }
        }

        mViewModel.userInfoResult.observe(this) {
            // Persists the fetched user info first, then posts true on the update_membership_info
            // channel so listeners of that key can refresh.
            UserInfoStore.saveUserInfoMkv(it)
            LiveEventBus.get("update_membership_info", Boolean::class.javaObjectType)
                .post(true)
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling and also passes this activity class to
        // ActivityHelper.finish.
        ActivityHelper.finish(OrderPayResultActivity::class.java)
    }

    override fun onResume() {
        super.onResume()
    }


}
