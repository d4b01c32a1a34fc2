package helper

import android.view.View
import android.widget.CheckBox
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jz.jzdj.data.response.member.CoinTabBean
import com.jz.jzdj.pay.PaymentBean
import com.jz.jzdj.ui.activity.CoinTabRecordsActivity
import com.jz.jzdj.ui.activity.LogoffActivity
import com.jz.jzdj.ui.activity.MemberRechargeActivity
import com.jz.jzdj.ui.activity.MineAccountActivity
import com.jz.jzdj.ui.activity.MineOrderListActivity
import kotlin.jvm.internal.Ref
import store.KvStore
import bus.BusEvent

/** The recharge screen's balance tip: the account with its balances and records. */
class RechargeClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View) = ActivityUtils.startActivity(MineAccountActivity::class.java)

    companion object {
        @JvmField
        val INSTANCE = RechargeClickListener()
    }
}

/** The account's coin records link. */
class MineAccountClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View) = ActivityUtils.startActivity(CoinTabRecordsActivity::class.java)

    companion object {
        @JvmField
        val INSTANCE = MineAccountClickListener()
    }
}

/** The account's coin balance: recharge. */
class MineAccountRechargeClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View) = ActivityUtils.startActivity(MemberRechargeActivity::class.java)

    companion object {
        @JvmField
        val INSTANCE = MineAccountRechargeClickListener()
    }
}

/** The next page of recharge orders. */
class OrderLoadMoreListener(private val activity: MineOrderListActivity) : OnLoadMoreListener {
    override fun onLoadMore() = activity.mViewModel.fetchOrderList(++activity.page)
}

/** The coin records' tab titles. */
class TabTitleConfigurator(
    private val activity: CoinTabRecordsActivity,
    private val tabs: Ref.ObjectRef<ArrayList<CoinTabBean>>,
    private val type: Int
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabs.element[position].name
    }
}

/** The selected tab's title in bold. */
class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = bold(tab, true)
    override fun onTabUnselected(tab: TabLayout.Tab) = bold(tab, false)
    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun bold(tab: TabLayout.Tab, bold: Boolean) {
        val title = tab.text?.toString() ?: return
        tab.text = if (bold) android.text.SpannableString(title).apply {
            setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, title.length, 0)
        } else title
    }
}

/**
 * Account cancellation: only with the notice's box ticked. The stored user is dropped and the account
 * screens close (event 1107, carrying an empty answer, as the pay screens read one from every 1107).
 */
class LogoffClickListener(private val activity: LogoffActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!activity.mBind.checkBox.isChecked) {
            ToastUtils.showShort("请先阅读并勾选注销须知")
            return
        }
        storage.KvStore.mmkv?.removeValueForKey("user_token")
        KvStore.post(BusEvent<Any>(1107, PaymentBean("")))
        ToastUtils.showShort("账号已注销")
        activity.finish()
    }
}
