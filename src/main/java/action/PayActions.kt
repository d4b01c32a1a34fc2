/*
 * Click handlers for the account and VIP pages. One opens the order list. The other checks the VIP
 * pay form in a fixed order (agreement box, pay way, selected package) and, once all three pass,
 * asks the fragment's view model to create an order. payType turns the two pay-way boxes into the
 * code the order request takes.
 */
package action

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.ui.activity.MineOrderListActivity
import com.jz.jzdj.ui.fragment.MemberPayVipFragment

/** The account's recharge orders link. */
class MineAccountOrderClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View) = ActivityUtils.startActivity(MineOrderListActivity::class.java)

    companion object {
        // @JvmField lets Java read INSTANCE as a plain static field, and the private constructor
        // leaves this the only instance.
        @JvmField
        val INSTANCE = MineAccountOrderClickListener()
    }
}

/**
 * The VIP page's pay button: with the agreements accepted, a pay way (Alipay "1", WeChat "2") and the
 * selected goods, an order is made.
 */
class VipSecondTextClickListener(
    private val fragment: MemberPayVipFragment,
    private val user: UserBean?,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val bind = fragment.mBind
        // Each check returns early with a toast, so only the first failing check is reported and
        // no order is made until all pass.
        if (!bind.firstCheckBox.isChecked) return ToastUtils.showShort("请先阅读并同意会员服务协议")
        val payType = payType(bind.secondCheckBox.isChecked, bind.thirdCheckBox.isChecked)
            ?: return ToastUtils.showShort("请选择支付方式")
        // If several packages are selected, the first in list order is ordered.
        val goods = fragment.vipAdapter.data.firstOrNull { it.isSelected } ?: return ToastUtils.showShort("请选择会员套餐")
        // A null user sends an empty mobile rather than null.
        fragment.mViewModel.createOrder(payType, goods.id, user?.mobile.orEmpty())
    }
}

/**
 * The alipay box wins when both are ticked, giving "1"; neither ticked gives null, which the pay
 * button turns into a toast.
 */
fun payType(alipay: Boolean, wechat: Boolean): String? = if (alipay) "1" else if (wechat) "2" else null
