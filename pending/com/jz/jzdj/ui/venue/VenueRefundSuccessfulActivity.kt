package com.jz.jzdj.ui.venue

import android.util.ArrayMap
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.store.UserInfoStore
import com.jz.jzdj.viewmode.VenueBookingViewModel

import e.h.a.g_2

import unnamed.ActivityHelper

class VenueRefundSuccessfulActivity : BaseVmActivity<VenueBookingViewModel>() {

    companion object {
        fun goPage() {
            ActivityHelper.startActivity(VenueRefundSuccessfulActivity::class.java)
        }
    }

    override fun viewModelClass(): Class<VenueBookingViewModel> {
        return VenueBookingViewModel::class.java
    }

    override fun layoutRes(): Int {
        return 2131427411
    }

    override fun initData() {
        super.initData()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val bar = g_2.M(
            this,
            false
        )
        bar.I(findViewById<View>(R.id.title_activity))
        bar.F(2131034273)
        bar.H(true, 0.2f)
        showStatusBar()
        bar.m()
    }

    override fun initView() {
        super.initView()
        showTitle("")
        // Both exits go through onBackPressed, so the extra ActivityHelper.finish call always
        // runs.
        findViewById<Toolbar>(R.id.tool_bar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_go_finish).setOnClickListener {
            onBackPressed()
        }
        setViewData()
        // Requests user info with an empty parameter map. observe() stores the result.
        val paramsMap: ArrayMap<String, Any> = ArrayMap()

        getMViewModel().postGetUserInfo(paramsMap)
    }

    override fun onResume() {
        super.onResume()
    }


    private fun setViewData() {


    }

    override fun observe() {
        super.observe()
        getMViewModel().getUserInfoResult().observe(this) {
            // Every user info result delivered to this screen is persisted.
            UserInfoStore.saveUserInfoMkv(it)
        }
    }

    /**
     * After the default back handling, both this screen and VenueApplyRefundActivity are passed to
     * ActivityHelper.finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityHelper.finish(
            VenueRefundSuccessfulActivity::class.java,
            VenueApplyRefundActivity::class.java
        )
    }
}
