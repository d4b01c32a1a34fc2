/*
 * Checks that buying VIP from the recharge screen makes an order on the pay backend that stays
 * unpaid. signIn stores user 1 with a phone number, and the test walks the VIP tab: pick the first
 * package, tick the agreement, tap pay. It then waits for the order that the backend keeps for
 * account 1.
 */
package com.jz.jzdj.linec

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.PayFront
import backend.ShortDrama
import com.jz.jzdj.R
import com.jz.jzdj.TestBackend
import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.startHost
import com.jz.jzdj.ui.activity.MemberRechargeActivity
import com.jz.jzdj.ui.fragment.MemberPayVipFragment
import com.jz.jzdj.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayTest {
    private lateinit var backend: BackendServer

    @Before
    fun signIn() {
        startHost()
        backend = TestBackend.fresh()
        backend.module<ShortDrama>().users += ShortDrama.User(1, "device-1", "token-1", "2024-01-01 00:00:00")
        mmkv().encode("user_token", UserBean(user_id = "1", token = "token-1", mobile = "13800001111"))
    }

    @Test
    fun buyingVipMakesAnOrderThatStaysUnpaid() {
        val activity = Robolectric.buildActivity(MemberRechargeActivity::class.java).setup().get()
        // The two tabs come after the screen's data loads; tab 0 is the VIP tab.
        waitUntil { activity.mBind.tabLayout.tabCount == 2 }
        assertEquals("会员", activity.mBind.tabLayout.getTabAt(0)!!.text)
        val vip = activity.supportFragmentManager.fragments.filterIsInstance<MemberPayVipFragment>().single()
        // Three VIP packages are offered; the first row's content is tapped to choose it.
        waitUntil { vip.vipAdapter.data.size == 3 }
        val list = vip.mBind.recyclerView
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_content).performClick()
        vip.mBind.firstLayout.performClick()
        // The agreement box has to be ticked before the pay tap is taken.
        vip.mBind.firstCheckBox.isChecked = true
        vip.mBind.secondText.performClick()
        val account = backend.module<PayFront>().account(1)
        // Waits for pay_msg, which the order gets once the payment request has been made.
        waitUntil { account.orders.firstOrNull()?.has("pay_msg") == true }
        val order = account.orders.single()
        // single() also checks that only one order was made; it is for goods 11 and is still
        // WAIT_BUYER_PAY.
        assertEquals(11, order["goods"].asJsonObject["id"].asInt)
        assertEquals("WAIT_BUYER_PAY", order["status"].asString)
    }
}
