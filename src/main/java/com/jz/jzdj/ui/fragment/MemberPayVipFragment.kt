/*
 * Sells VIP packages in a three-column grid. It loads goods for the "data" argument and routes
 * goods, pre-order and payment results to observer objects. Row taps and checkbox changes are
 * handled by separate listener classes that receive this fragment. The agreement line is a styled
 * span string whose colour and link ranges are fixed character offsets. Payment completion arrives
 * as bus event 1107, which confirms pendingOrderNo with the callback string and then clears it.
 */
package com.jz.jzdj.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan

import com.blankj.utilcode.util.ToastUtils
import com.jz.jzdj.databinding.FragmentMemberVipBinding
import com.jz.jzdj.pay.PaymentBean
import com.jz.jzdj.ui.adapter.MemberPayVipAdapter
import com.jz.jzdj.ui.view.ExpandStaggeredManager
import com.jz.jzdj.ui.viewmodel.MemberPayViewModel
import com.lib.base_module.baseUI.BaseFragment
import com.jz.jzdj.data.response.UserBean

import bus.BusEvent

import action.VipSecondTextClickListener

import loadstate.RequestErrorStatus

import observer.VipGoodsObserver
import observer.VipPreOrderObserver
import observer.VipPayResultObserver

import click.VipFirstLayoutClickListener
import click.VipSecondLayoutClickListener

import listener.VipSecondCheckListener
import listener.VipThirdCheckListener

import storage.KvStore

import span.LinkSpan

class MemberPayVipFragment : BaseFragment<MemberPayViewModel, FragmentMemberVipBinding>() {

    /**
     * Assigned in initView, which must run before anything reads it.
     */
    lateinit var vipAdapter: MemberPayVipAdapter
    /**
     * Empty means no order is waiting, so event 1107 is ignored.
     */
    var pendingOrderNo: String = ""
    override fun onRequestSuccess() {

    }

    companion object {
    }

    override fun initView(savedInstanceState: Bundle?) {
        val userBean = KvStore.tokenStore?.decodeParcelable("user_token", UserBean::class.java)
        // Falls back to -1 when arguments or the "data" key are missing.
        val num = arguments?.getInt("data", -1) ?: -1
        vipAdapter = MemberPayVipAdapter()
        mBind.recyclerView.adapter = vipAdapter
        mBind.recyclerView.layoutManager = ExpandStaggeredManager(spanCount = 3)
        mViewModel.fetchGoodsList(num)
        mViewModel.goodsList.observe(this, VipGoodsObserver(this, 3))
        mBind.firstLayout.setOnClickListener(VipFirstLayoutClickListener(this, 2))
        mBind.secondLayout.setOnClickListener(VipSecondLayoutClickListener(this, 2))
        mBind.secondCheckBox.setOnCheckedChangeListener(VipSecondCheckListener(this))
        mBind.thirdCheckBox.setOnCheckedChangeListener(VipThirdCheckListener(this))
        // The pay listener gets the possibly null user bean read from the token store.
        mBind.secondText.setOnClickListener(
            VipSecondTextClickListener(
                this,
                userBean,
                1
            )
        )
        mViewModel.preOrderResult.observe(this, VipPreOrderObserver(this, 3))
        mViewModel.payResult.observe(this, VipPayResultObserver(this, 3))
        mBind.firstText.movementMethod = LinkMovementMethod.getInstance()
        activity
        // Every span below uses fixed offsets into this 39-character string, so any change to its
        // wording means recomputing all the indices.
        val builder = SpannableStringBuilder("开通VIP会员则默认为同意星河剧场《用户协议》、《隐私协议》、《会员服务协议》")

        // Offsets 0 to 17 cover the lead-in up to "剧场" and are drawn in light grey.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#999999")),
            0,
            17,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // From offset 17 to the end, the three agreement titles are drawn in a darker grey.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#666666")),
            17,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Offsets 17 to 24 cover "《用户协议》" plus the following "、", so the separator is clickable
        // too.
        builder.setSpan(
            LinkSpan("用户协议", "https://agreement.example/yhxyk.html"),
            17,
            24,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Offsets 24 to 31 cover "《隐私协议》" together with its trailing "、".
        builder.setSpan(
            LinkSpan("隐私协议", "https://agreement.example/yszck.html"),
            24,
            31,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Offsets 31 to 39 reach the end of the string and cover "《会员服务协议》".
        builder.setSpan(
            LinkSpan("会员服务协议", "https://agreement.example/vip.html"),
            31,
            39,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        mBind.firstText.text = builder
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: BusEvent<Any>) {
        super.receiveEvent(event)
        when (event.code) {
            1107 -> {
                // A 1107 event whose data is not a PaymentBean throws ClassCastException at this
                // cast.
                val mOrderId = (event.data as PaymentBean).jsonStrCallback
                if (!pendingOrderNo.isNullOrEmpty()) {
                    mViewModel.confirmOrder(pendingOrderNo, mOrderId)
                    // Reset so that a duplicate 1107 event cannot confirm the order a second time.
                    pendingOrderNo = ""
                }
            }
        }
    }

    override fun onRequestError(errorStatus: RequestErrorStatus) {
        // A toast appears only for "pay/v1/category" failures; all other request errors pass
        // silently.
        when (errorStatus.requestCode) {
            "pay/v1/category" -> {
                ToastUtils.showShort(errorStatus.errorMessage)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }
}
