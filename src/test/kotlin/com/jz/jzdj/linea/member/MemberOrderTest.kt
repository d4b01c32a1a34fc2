/*
 * Tests that drive buying a membership level through the membership screen and the shared cashier
 * helpers signedInUser, payOnCashier and nextStarted. They check the balance, the order's paid
 * flag in members and the wallet's details. The last test skips the screens and calls the
 * repositories directly to check the backend's rules for paying a member order. Each test begins
 * with signedInUser, which makes the backend fresh and replaces members, so orders and balances
 * never carry over between tests.
 */
package com.jz.jzdj.linea.member

import android.content.Intent
import android.os.Looper
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jz.jzdj.R
import com.jz.jzdj.model.bean.AccountIndexListBean
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.repository.MemberShipRepository
import com.jz.jzdj.model.repository.VenueRepository
import com.jz.jzdj.ui.account.InExDetailsActivity
import com.jz.jzdj.ui.membership.MemberShipActivity
import com.jz.jzdj.ui.venue.OrderPayResultActivity
import com.jz.jzdj.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Buying the member level: membership screen, cashier, pay password, result; the wallet pays only what it holds. */
@RunWith(RobolectricTestRunner::class)
class MemberOrderTest {
    /**
     * The application whose shadow holds the queue of started activities checked after a refusal.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Opens the membership screen with showType "0" and taps the buy button, which starts the
     * cashier that payOnCashier then picks up through nextStarted.
     */
    private fun orderMembership(): MemberShipActivity {
        val screen = Robolectric.buildActivity(MemberShipActivity::class.java,
            Intent(app, MemberShipActivity::class.java).putExtra("showType", "0")).setup().get()
        // Waits for the price text, so the tap comes only after the level's price has loaded.
        waitUntil { screen.findViewById<TextView>(R.id.membership_pay_tv).text.startsWith("58元/年") }
        screen.findViewById<View>(R.id.membership_go_cv).performClick()
        return screen
    }

    @Test
    fun memberOrderPaidFromTheWalletShowsTheResultAndTheNewLevel() {
        val user = signedInUser("13900000002", "100")
        val screen = orderMembership()
        val cashier = payOnCashier()
        val result = nextStarted()
        assertEquals(OrderPayResultActivity::class.java.name, result.component!!.className)
        // The cashier finishes itself once the payment succeeds.
        assertTrue(cashier.isFinishing)
        // 100 - 58 = 42; toPlainString keeps the scale, so the balance here has no decimals.
        assertEquals("42", user.balance.toPlainString())
        // the result screen refreshes the user and tells the membership screen, which shows the level held
        Robolectric.buildActivity(OrderPayResultActivity::class.java, result).setup()
        // Runs 1600 ms of main-looper time, so delayed work posted by the result screen runs
        // before the membership screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        waitUntil { screen.findViewById<TextView>(R.id.vip_gold_end_time_tv).text.startsWith("有效期：") }
        assertEquals("申活金卡会员", screen.findViewById<TextView>(R.id.vip_gold_tv).text)
        assertEquals("查看权益", screen.findViewById<TextView>(R.id.membership_pay_tv).text)
        // the payment is a line of the wallet's 收支明细
        val details = Robolectric.buildActivity(InExDetailsActivity::class.java).setup().get()
        val rows = details.findViewById<RecyclerView>(R.id.in_ex_list_rv).adapter as BaseQuickAdapter<*, *>
        waitUntil { rows.data.isNotEmpty() }
        // The wallet has exactly one row: the level's name and the 58.00 paid.
        assertEquals(listOf("申活金卡会员 58.00"), rows.data.map { (it as AccountIndexListBean).run { "$trade_desc $pay_amount" } })
    }

    @Test
    fun walletWithoutEnoughBalanceIsRefused() {
        val user = signedInUser("13900000003", "10")
        orderMembership()
        payOnCashier()
        // A balance of 10 is below the 58 price, so the backend refuses and the app shows this
        // toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "申活账户余额不足" }
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("10", user.balance.toPlainString())
        // The order exists, since payOnCashier paid against it, but it stays unpaid.
        assertFalse(members.memberOrders.values.single().paid)
    }

    @Test
    fun payRulesOfMemberOrders() {
        val user = signedInUser("13900000004", "100")
        // Creates the order without the screens; its trade_id is the key into
        // members.memberOrders.
        val tradeId = runBlocking { MemberShipRepository().postCreateMemberOrder(mapOf("level_id" to "1")) }.trade_id
        // Builds fresh parameters on each call: pay_way "4" pays from the wallet with the given
        // password, while "1" with a null password asks for cashier parameters.
        fun pay(way: String, pwd: String?) = runBlocking { VenueRepository().postPayMemberOrder(mapOf("trade_id" to tradeId, "pay_way" to way, "pay_pwd" to pwd)) }
        // a wrong pay password pays nothing
        assertEquals("支付密码错误", assertThrows(ApiException::class.java) { pay("4", "000000") }.message)
        // 杉德宝 gets the cashier's parameters; no payment is made here, so the order stays unpaid
        assertEquals(tradeId, pay("1", null).pay_config.mer_order_no)
        assertFalse(members.memberOrders.getValue(tradeId).paid)
        // not yet a member: no expiry to show
        assertThrows(ApiException::class.java) { runBlocking { MemberShipRepository().postMemberExpireInterest(ArrayMap()) } }
        // The right password pays 58 from the wallet, which makes the user a member.
        pay("4", "123456")
        assertEquals("申活金卡会员", runBlocking { MemberShipRepository().postMemberExpireInterest(ArrayMap()) }.level_name)
        // an order is paid once
        assertEquals("订单已支付", assertThrows(ApiException::class.java) { pay("4", "123456") }.message)
        // The refused second payment took nothing, so the balance is still 100 - 58 = 42.
        assertEquals("42", user.balance.toPlainString())
        // the level's coupons come with it
        val coupons = runBlocking { MemberShipRepository().postCouponList(mapOf("status" to "0", "page_index" to 1, "page_size" to 10)) }
        // Status "0" now lists both coupons that came with the level.
        assertEquals(listOf("乘车立减2元", "满50减10"), coupons.list!!.map { it.sku_name })
    }
}
