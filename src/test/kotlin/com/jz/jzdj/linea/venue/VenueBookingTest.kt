/*
 * Drives venue booking end to end against a fresh test backend, either through the booking screens
 * or by calling VenueRepository directly. Before each test one user is signed in with a known pay
 * password and a wallet balance of 100.00. The helpers build on one another: blocks reads
 * tomorrow's time blocks for venue 11, picked marks the first block's slot on ground 111 as
 * chosen, confirm sends that slot, book creates an order from the confirmed list and returns its
 * trade id, and detail and pay read and pay that order. The tests check both sides of each step:
 * the order's pay_status string and the taken slot's status.
 */
package com.jz.jzdj.linea.venue

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.LifeService
import com.jz.jzdj.R
import com.jz.jzdj.TestBackend
import com.jz.jzdj.model.api.ApiException
import com.jz.jzdj.model.repository.VenueRepository
import com.jz.jzdj.startHost
import com.jz.jzdj.ui.venue.BookingAppointmentsActivity
import com.jz.jzdj.ui.venue.OrderPayActivity
import com.jz.jzdj.ui.venue.OrderPayResultActivity
import com.jz.jzdj.ui.venue.VenueApplyRefundActivity
import com.jz.jzdj.ui.venue.VenueBookingActivity
import com.jz.jzdj.ui.venue.VenueCreateOrderActivity
import com.jz.jzdj.ui.venue.VenueEnterCodeActivity
import com.jz.jzdj.ui.venue.VenueRefundSuccessfulActivity
import com.jz.jzdj.view.dialog.ConfirmDialog
import com.jz.jzdj.view.dialog.PaymentDialog
import com.jz.jzdj.waitUntil
import com.unionpay.PayActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.putMkvStrValue
import java.math.BigDecimal
import java.time.LocalDate

/** Venue booking: the slots a booking takes, orders paid from the wallet, cancelled or refunded. */
@RunWith(RobolectricTestRunner::class)
class VenueBookingTest {
    /**
     * Used through shadowOf(app) to read the queue of activities that taps have started.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Repository calls suspend, so every helper below wraps them in runBlocking.
     */
    private val repo = VenueRepository()
    private lateinit var life: LifeService
    private lateinit var user: LifeService.LifeUser
    /**
     * A yyyy-MM-dd string from LocalDate.toString. It is used as the block list's start_time and
     * as the confirm date, so both requests name the same day.
     */
    private val tomorrow = LocalDate.now().plusDays(1).toString()

    /**
     * Runs before each test in this order: a fresh backend module, the host started, then the
     * first user signed in and stored.
     */
    @Before
    fun signIn() {
        life = TestBackend.fresh().module()
        startHost()
        user = signIn("13800000001")
    }

    /**
     * Signs the phone in on the backend, then sets the pay password and balance directly on the
     * returned user. It stores the token and the pay-password flag where the app reads them. A
     * second call replaces the stored token, so later calls carry the new user's token.
     */
    private fun signIn(phone: String) = life.signIn(phone).also {
        it.payPwd = "123456"
        it.balance = BigDecimal("100.00")
        putMkvStrValue("ACCESS_TOKEN", it.token)
        putMkvStrValue("USER_SHEN_HUO_SET_PAY_PWD", "1")
    }

    /**
     * Waits until some activity has been started and takes its intent off the queue, so the next
     * call sees the following start. It fails unless the intent names T, then builds T from that
     * intent through setup.
     */
    private inline fun <reified T : Activity> next(): T {
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * Scrolls to the position and forces a measure and a 1080x6000 layout, so the holder for that
     * position is bound. Without the layout pass, findViewHolderForAdapterPosition finds nothing
     * and the !! throws.
     */
    private fun RecyclerView.itemAt(position: Int) = apply { scrollToPosition(position); measure(0, 0); layout(0, 0, 1080, 6000) }
        .findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Each block carries its start_time and a list of per-ground slots.
     */
    private fun blocks() = runBlocking { repo.getVenueGroundBlockList(mapOf("venue_id" to 11, "start_time" to tomorrow)) }.block_list

    /**
     * Gives, for each block in order, the single slot of the given ground. single throws if a
     * block lacks that ground or repeats it.
     */
    private fun slots(groundId: Int = 111) = blocks().map { block -> block.list.single { it.ground_id == groundId } }

    /** The slot of ground 111 at the venue's first hour tomorrow, as the booking screen sends it once picked. */
    private fun picked() = blocks()[0].let { block ->
        block.list.single { it.ground_id == 111 }.apply { start_time = block.start_time; end_time = block.end_time; status = 8 }
    }

    /**
     * Confirms store 1, venue 11, tomorrow, with the picked slot. book takes the slot list it
     * sends from the venue of this reply.
     */
    private fun confirm() = runBlocking {
        repo.getVenueOrderConfirm(mapOf("store_id" to 1, "venue_id" to 11, "date" to tomorrow, "list" to listOf(picked())))
    }

    /**
     * The !! fails the test if the backend answers without a trade_id.
     */
    private fun book(): String = runBlocking {
        repo.createVenueOrder(mapOf("store_id" to 1, "venue_id" to 11, "user_name" to "张三", "user_phone" to user.phone, "list" to confirm().venue!!.list))
    }.trade_id!!

    private fun detail(tradeId: String) = runBlocking { repo.getVenueOrderDetail(mapOf("trade_id" to tradeId)) }

    /**
     * pay_way "4" is the same wallet payment that the pay page's view model is called with in the
     * first test.
     */
    private fun pay(tradeId: String, pwd: String = "123456") =
        runBlocking { repo.venueOrderPay(mapOf("trade_id" to tradeId, "pay_way" to "4", "pay_pwd" to pwd)) }

    /**
     * Requires the call to throw ApiException and returns its message, so tests compare the
     * backend's refusal text.
     */
    private fun refused(block: suspend () -> Any): String =
        assertThrows(ApiException::class.java) { runBlocking { block() } }.message!!

    @Test
    fun aFreeSlotIsBookedThroughTheScreensAndThenTaken() {
        val list = Robolectric.buildActivity(VenueBookingActivity::class.java).setup().get()
        val venues = list.findViewById<RecyclerView>(R.id.rv_venue)
        // The venue list is filled asynchronously, so the test waits for all three venues.
        waitUntil { venues.adapter!!.itemCount == 3 }
        venues.itemAt(0).findViewById<TextView>(R.id.btn_join).performClick()

        val booking = next<BookingAppointmentsActivity>()
        waitUntil { booking.venueSessionBean != null }
        // Date item 1 is the one whose blocks must match the repository's blocks for tomorrow; the
        // wait below holds until the screen has reloaded them.
        booking.findViewById<RecyclerView>(R.id.rv_date).itemAt(1).performClick()
        blocks()[0].start_time.let { first -> waitUntil { booking.venueSessionBean!!.block_list.firstOrNull()?.start_time == first } }
        val row = booking.findViewById<RecyclerView>(R.id.rv_venue_time).itemAt(1).findViewById<RecyclerView>(R.id.recyclerview)
        // This cell takes ground 111's first block, as the slot checks after the order show.
        row.itemAt(0).performClick()
        // One slot at 40.00; the wallet payment later takes 100.00 − 40.00 = 60.00.
        assertEquals("40.00", booking.findViewById<TextView>(R.id.tv_money).text.toString())
        booking.findViewById<TextView>(R.id.tv_confirm_submit).performClick()

        val create = next<VenueCreateOrderActivity>()
        assertEquals("1号场", create.venueOrderConfirmBean!!.venue!!.list!!.single().ground_name)
        // The protocol box is ticked before submitting.
        create.findViewById<android.view.View>(R.id.protocol_check_img).performClick()
        create.findViewById<android.widget.EditText>(R.id.user_name_et).setText("张三")
        create.findViewById<TextView>(R.id.tv_confirm_submit).performClick()

        val pay = next<OrderPayActivity>()
        assertEquals("40.00", pay.payAmount)
        // A new order is unpaid ("1"). Only the picked ground's slot is taken: ground 111's first
        // block reads 0, while ground 112 at the same hour still reads 1.
        assertEquals("1", detail(pay.tradeId!!).pay_info!!.pay_status)
        assertEquals(0, slots()[0].status)
        assertEquals(1, slots(112)[0].status)

        // paid from the wallet through the pay page's view model, the page goes on to the result
        pay.getMViewModel().venueOrderPay(mapOf("trade_id" to pay.tradeId, "pay_way" to "4", "pay_pwd" to "123456"))
        assertEquals(pay.tradeId, next<OrderPayResultActivity>().trade_id)
        // BigDecimal.equals also compares scale, so the balance must be exactly 60.00 and not, for
        // instance, 60.0.
        assertEquals(BigDecimal("60.00"), user.balance)
    }

    @Test
    fun sandBaoHandsTheOrderToThePaymentControlWhichLeavesItUnpaid() {
        val tradeId = book()
        OrderPayActivity.goPage("3", tradeId, "40.00")
        val pay = next<OrderPayActivity>()
        pay.findViewById<View>(R.id.sh_pay_rl).performClick()
        // Runs the main looper so the payment dialog fragment is committed before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        pay.supportFragmentManager.fragments.filterIsInstance<PaymentDialog>().single().requireView()
            .findViewById<View>(R.id.pay_way_sand_rl).performClick()
        pay.findViewById<View>(R.id.tv_confirm_submit).performClick()
        // The payment control receives the trade id as its "tn" extra.
        val control = next<PayActivity>()
        assertEquals(tradeId, control.intent.getStringExtra("tn"))
        // Hands the control's result back to the pay page as if the control had finished.
        shadowOf(pay).receiveResult(control.intent, shadowOf(control).resultCode, shadowOf(control).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = pay.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        assertEquals("用户取消支付", dialog.requireView().findViewById<TextView>(R.id.title_tv).text.toString())
        // After the cancelled payment, the order stays unpaid.
        assertEquals("1", detail(tradeId).pay_info!!.pay_status)
    }

    @Test
    fun aTakenSlotIsRefused() {
        // The slot is taken before booking, so it still carries the chosen times and status 8 when
        // the second user sends it.
        val slot = picked()
        book()
        signIn("13800000002")
        // The second user's confirm is refused with a message built from the ground name and the
        // first block's start_hour.
        assertEquals("1号场 ${blocks()[0].start_hour} 已被预订", refused {
            repo.getVenueOrderConfirm(mapOf("store_id" to 1, "venue_id" to 11, "date" to tomorrow, "list" to listOf(slot)))
        })
    }

    @Test
    fun anOrderPaidFromTheWalletShowsItsEntryCodeAndIsRefunded() {
        val tradeId = book()
        // A wrong password is refused before any charge. The correct one returns the new balance
        // as a string. A second payment is refused because the order is already paid.
        assertEquals("支付密码错误", refused { pay(tradeId, "000000") })
        assertEquals("60.00", pay(tradeId).balance)
        assertEquals(BigDecimal("60.00"), user.balance)
        assertEquals("订单已支付", refused { pay(tradeId) })

        val order = detail(tradeId)
        val item = order.venue_info!!.list!!.single()
        // "2" is the paid state. The entry code's URL equals the item's order_id.
        assertEquals("2", order.pay_info!!.pay_status)
        assertEquals(item.order_id, item.qcode_info!!.qcode_url)
        VenueEnterCodeActivity.goPage(item)
        assertNotNull(next<VenueEnterCodeActivity>().findViewById<ImageView>(R.id.iv_qr_code).drawable)
        // Page 1 of 20 must hold exactly this one order.
        val listed = runBlocking { repo.getVenueOrderList(mapOf("page_index" to 1, "page_size" to 20)) }.list!!.single()
        assertEquals(tradeId, listed.trade_id)

        VenueApplyRefundActivity.goPage(order)
        val refund = next<VenueApplyRefundActivity>()
        // Every item is selected before submitting the refund.
        refund.findViewById<TextView>(R.id.tv_select_all).performClick()
        refund.findViewById<TextView>(R.id.tv_confirm_submit).performClick()
        next<VenueRefundSuccessfulActivity>()
        // The refund restores 100.00, marks the order "-1" and frees the slot again. Refunding the
        // same item a second time is refused.
        assertEquals(BigDecimal("100.00"), user.balance)
        assertEquals("-1", detail(tradeId).pay_info!!.pay_status)
        assertEquals(1, slots()[0].status)
        assertEquals("该场次不能退款", refused { repo.applyVenueOrderRefund(mapOf("list" to listOf(item))) })
    }

    @Test
    fun aCancelledOrderFreesItsSlotAndCanNoLongerBePaid() {
        val tradeId = book()
        // A cancelled order reads "3", its slot is free again, and paying it is refused.
        runBlocking { repo.cancelVenueOrder(mapOf("trade_id" to tradeId)) }
        assertEquals("3", detail(tradeId).pay_info!!.pay_status)
        assertEquals(1, slots()[0].status)
        assertEquals("订单已失效", refused { pay(tradeId) })
    }

    @Test
    fun anOrderAboveTheBalanceIsRefusedAndStaysUnpaid() {
        // The balance is set before booking, so the 40.00 order exceeds 10.00. The payment is
        // refused and the order stays "1".
        user.balance = BigDecimal("10.00")
        val tradeId = book()
        assertEquals("申活账户余额不足", refused { pay(tradeId) })
        assertEquals("1", detail(tradeId).pay_info!!.pay_status)
    }
}
