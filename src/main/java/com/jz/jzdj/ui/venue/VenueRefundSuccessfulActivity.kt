/*
 * Screen shown after a venue refund succeeds. On start it asks the view model for the user's info
 * using an empty parameter map, and observe stores each returned result through UserInfoStore. The
 * toolbar navigation and the finish button both call onBackPressed. That method also closes this
 * screen and VenueApplyRefundActivity through ActivityHelper, so leaving does not return to the
 * refund form.
 */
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

import com.gyf.immersionbar.ImmersionBar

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
        return R.layout.activity_venue_refund_successful
    }

    override fun initData() {
        super.initData()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val bar = ImmersionBar.with(
            this,
            false
        )
        bar.titleBar(findViewById<View>(R.id.title_activity))
        bar.statusBarColor(2131034273)
        bar.statusBarDarkFont(true, 0.2f)
        showStatusBar()
        bar.init()
    }

    override fun initView() {
        super.initView()
        showTitle("")
        findViewById<Toolbar>(R.id.tool_bar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_go_finish).setOnClickListener {
            onBackPressed()
        }
        setViewData()
        // The request is sent with no parameters; the reply is handled by the userInfoResult
        // observer.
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
        mViewModel.userInfoResult.observe(this) {
            // Each emitted value, whatever it contains, is saved as received.
            UserInfoStore.saveUserInfoMkv(it)
        }
    }

    /**
     * super runs first, then both activity classes are finished together.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityHelper.finish(
            VenueRefundSuccessfulActivity::class.java,
            VenueApplyRefundActivity::class.java
        )
    }
}
