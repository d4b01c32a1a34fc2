/*
 * Turns the recharge view models' LiveData answers into UI. The category list builds the tab
 * pager, and the goods lists fill the VIP and coin adapters. A pre-order is stored as the
 * fragment's pending order and then paid through Alipay's PayTask on a new thread, which posts the
 * result as bus event 1107. The server's order status then becomes a toast.
 */
package observer

import android.app.Activity
import androidx.lifecycle.Observer
import bus.BusEvent
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.jz.jzdj.data.response.member.MemberCategoryListBean
import com.jz.jzdj.data.response.member.MemberGoodsListBean
import com.jz.jzdj.data.response.member.PreOrderResultBean
import com.jz.jzdj.pay.PaymentBean
import com.jz.jzdj.ui.activity.MemberRechargeActivity
import com.jz.jzdj.ui.fragment.MemberPayCoinFragment
import com.jz.jzdj.ui.fragment.MemberPayVipFragment
import store.KvStore

/** The recharge screen's tabs from pay/v1/category: one page each, titled by the tab's name. */
class RechargeObserver(private val activity: MemberRechargeActivity, private val type: Int) :
    Observer<MemberCategoryListBean?> {
    override fun onChanged(value: MemberCategoryListBean?) {
        // A null answer or null data leaves the current pager untouched.
        val tabs = value?.data ?: return
        activity.mBind.viewPager.adapter =
            MemberRechargeActivity.TabPagerAdapter(tabs, activity.supportFragmentManager, activity.lifecycle)
        // Titles come from the same tabs list the adapter pages from, so position i names page i.
        TabLayoutMediator(activity.mBind.tabLayout, activity.mBind.viewPager) { tab, position ->
            tab.text = tabs[position].name
        }.attach()
    }
}

class VipGoodsObserver(private val fragment: MemberPayVipFragment, private val type: Int) :
    Observer<MemberGoodsListBean?> {
    /**
     * setList replaces the whole list with each answer.
     */
    override fun onChanged(value: MemberGoodsListBean?) = fragment.vipAdapter.setList(value?.data)
}

class CoinGoodsObserver(private val fragment: MemberPayCoinFragment, private val type: Int) :
    Observer<MemberGoodsListBean?> {
    override fun onChanged(value: MemberGoodsListBean?) = fragment.coinAdapter.setList(value?.data)
}

/** A new order: kept as the pending one, then paid through the payment SDK, whose answer comes as event 1107. */
class VipPreOrderObserver(private val fragment: MemberPayVipFragment, private val type: Int) :
    Observer<PreOrderResultBean?> {
    override fun onChanged(value: PreOrderResultBean?) {
        value ?: return
        // The order number is stored before the pay thread starts, so it is in place before any
        // 1107 event can arrive.
        fragment.pendingOrderNo = value.order_sn
        pay(fragment.requireActivity(), value)
    }
}

class CoinPreOrderObserver(private val fragment: MemberPayCoinFragment, private val type: Int) :
    Observer<PreOrderResultBean?> {
    override fun onChanged(value: PreOrderResultBean?) {
        value ?: return
        fragment.pendingOrderNo = value.order_sn
        pay(fragment.requireActivity(), value)
    }
}

private fun pay(activity: Activity, order: PreOrderResultBean) = Thread {
    // payV2 blocks until the payment ends, so it runs off the main thread; true lets the SDK show
    // its own loading.
    val result = PayTask(activity).payV2(order.ali_pay_param, true)
    // The SDK's result map is posted as its Gson JSON text.
    KvStore.post(BusEvent<Any>(1107, PaymentBean(Gson().toJson(result))))
}.start()

/** The server's word on the reported payment: the order's status. */
class VipPayResultObserver(private val fragment: MemberPayVipFragment, private val type: Int) : Observer<Any> {
    override fun onChanged(value: Any) = showPayResult(value)
}

class CoinPayResultObserver(private val fragment: MemberPayCoinFragment, private val type: Int) : Observer<Any> {
    override fun onChanged(value: Any) = showPayResult(value)
}

private fun showPayResult(value: Any) {
    // For example, a map with status TRADE_SUCCESS shows 支付成功, while WAIT_BUYER_PAY, a missing
    // status or a non-map value shows 订单未支付.
    val status = (value as? Map<*, *>)?.get("status")
    ToastUtils.showShort(if (status == "TRADE_SUCCESS" || status == "TRADE_FINISHED") "支付成功" else "订单未支付")
}
