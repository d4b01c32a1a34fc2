/*
 * Sells coin packs. It reads the stored user token, asks the view model for goods matching the
 * "data" argument, and sends goods, pre-order and payment results to observer objects. Two
 * checkbox rows act as a choice where at most one can be checked. The pay text's click listener
 * receives the user bean, and a bus event with code 1107 confirms the pending order with the
 * payment callback string.
 */
package com.jz.jzdj.ui.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod

import com.blankj.utilcode.util.ToastUtils
import com.jz.jzdj.databinding.FragmentMemberCoinBinding
import com.jz.jzdj.pay.PaymentBean
import com.jz.jzdj.ui.adapter.MemberPayVipCoinAdapter
import com.jz.jzdj.ui.view.ExpandStaggeredManager
import com.jz.jzdj.ui.viewmodel.MemberPayViewModel
import com.lib.base_module.baseUI.BaseFragment
import com.jz.jzdj.data.response.UserBean

import bus.BusEvent

import loadstate.RequestErrorStatus

import observer.CoinGoodsObserver
import observer.CoinPreOrderObserver
import observer.CoinPayResultObserver

import listener.CoinTextClickListener

import storage.KvStore

import span.PhoneMasker

class MemberPayCoinFragment : BaseFragment<MemberPayViewModel, FragmentMemberCoinBinding>() {
    /**
     * Order number awaiting confirmation; while it is empty, event 1107 does nothing.
     */
    var pendingOrderNo: String = ""
    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var coinAdapter: MemberPayVipCoinAdapter

    override fun onRequestSuccess() {}

    companion object {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Null when the store is missing or holds no "user_token" entry; the value is passed to
        // the pay listener and put into the notice text.
        val userBean = KvStore.tokenStore?.decodeParcelable("user_token", UserBean::class.java)
        // Falls back to -1 when there are no arguments or the "data" key is absent.
        val num = arguments?.getInt("data", -1) ?: -1
        coinAdapter = MemberPayVipCoinAdapter()
        mBind.recyclerView.adapter = coinAdapter
        mBind.recyclerView.layoutManager = ExpandStaggeredManager(spanCount = 2)
        mViewModel.fetchGoodsList(num)
        mViewModel.goodsList.observe(this, CoinGoodsObserver(this, 3))
        // Tapping a row flips its checkbox, which in turn fires the checked-change listener below.
        mBind.firstLayout.setOnClickListener {
            mBind.firstCheckBox.isChecked = !mBind.firstCheckBox.isChecked
        }
        mBind.secondLayout.setOnClickListener {
            mBind.secondCheckBox.isChecked = !mBind.secondCheckBox.isChecked
        }
        // Checking one box clears the other. Unchecking clears nothing, so both boxes can end up
        // unchecked. The programmatic uncheck calls the other listener with false, which does
        // nothing, so the two listeners never loop.
        mBind.firstCheckBox.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                mBind.secondCheckBox.isChecked = false
            }
        }
        mBind.secondCheckBox.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                mBind.firstCheckBox.isChecked = false
            }
        }
        // Relabels the pay text for the selected pack; for example, a shop_price of 6 shows
        // "立即支付6元".
        coinAdapter.onSelectListener = MemberPayVipCoinAdapter.GoodsSelectListener {
            mBind.secondText.text = "立即支付" + it.shop_price + "元"
        }
        mBind.secondText.setOnClickListener(CoinTextClickListener(this, userBean))
        mViewModel.preOrderResult.observe(this, CoinPreOrderObserver(this, 3))
        mViewModel.payResult.observe(this, CoinPayResultObserver(this, 3))
        mBind.firstText.movementMethod = LinkMovementMethod.getInstance()
        activity
        // Builds the seven-item recharge notice, which includes the user id, and hands it to
        // PhoneMasker with firstText as the target.
        PhoneMasker.bindText(
            fullText = "1、充值看币仅限本剧场使用。".plus(
                "\n2、1元兑换100看币。".plus(
                    "\n3、充值赠送看币的有效期为5天，您可至【我的】-【账户余额查看详情】-【看币变更记录】查看赠送看币的到期时间。".plus(
                        "\n4、若充值后账户余额长时间无变化，请记录您的用户ID:${userBean?.user_id}，然后致电客服 12345678900。".plus(
                            "\n5、充值获得的看币为虚拟货币，一般不可退换，除非法律或协议另有规定的除外。".plus(
                                "\n6、未满18周岁的未成年人应在法定监护人同意后进行充值。".plus(
                                    "\n7、点击充值即表示您已阅读并同意"
                                )
                            )
                        )
                    )
                )
            ), textView = mBind.firstText
        )
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: BusEvent<Any>) {
        super.receiveEvent(event)
        when (event.code) {
            1107 -> {
                // The event payload is cast straight to PaymentBean, so a 1107 event carrying any
                // other type throws ClassCastException.
                val mOrderId = (event.data as PaymentBean).jsonStrCallback
                if (!pendingOrderNo.isNullOrEmpty()) {
                    mViewModel.confirmOrder(pendingOrderNo, mOrderId)
                    // Cleared after confirming, so a repeated 1107 event does not confirm the same
                    // order twice.
                    pendingOrderNo = ""
                }
            }
        }
    }

    override fun onRequestError(errorStatus: RequestErrorStatus) {
        // Only failures of "pay/v1/category" show a toast; errors from every other request are
        // ignored here.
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
