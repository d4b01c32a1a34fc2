package listener

import android.view.View
import android.widget.CompoundButton
import action.payType
import com.blankj.utilcode.util.ToastUtils
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.ui.fragment.MemberPayCoinFragment
import com.jz.jzdj.ui.fragment.MemberPayVipFragment

/** One pay way at a time: checking Alipay clears WeChat. */
class VipSecondCheckListener(private val fragment: MemberPayVipFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) fragment.mBind.thirdCheckBox.isChecked = false
    }
}

/** Checking WeChat clears Alipay. */
class VipThirdCheckListener(private val fragment: MemberPayVipFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) fragment.mBind.secondCheckBox.isChecked = false
    }
}

/** The coin page's pay button: a pay way and the selected pack make an order. */
class CoinTextClickListener(private val fragment: MemberPayCoinFragment, private val user: UserBean?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val bind = fragment.mBind
        val payType = payType(bind.firstCheckBox.isChecked, bind.secondCheckBox.isChecked)
            ?: return ToastUtils.showShort("请选择支付方式")
        val goods = fragment.coinAdapter.data.firstOrNull { it.isSelected } ?: return ToastUtils.showShort("请选择充值金额")
        fragment.mViewModel.createOrder(payType, goods.id, user?.mobile.orEmpty())
    }
}
