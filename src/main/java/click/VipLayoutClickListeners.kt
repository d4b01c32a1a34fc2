package click

import android.view.View
import com.jz.jzdj.ui.fragment.MemberPayVipFragment

/** The VIP page's Alipay row toggles its box. */
class VipFirstLayoutClickListener(private val fragment: MemberPayVipFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) = fragment.mBind.secondCheckBox.toggle()
}

/** The VIP page's WeChat row toggles its box. */
class VipSecondLayoutClickListener(private val fragment: MemberPayVipFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) = fragment.mBind.thirdCheckBox.toggle()
}
