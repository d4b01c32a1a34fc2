/*
 * Robolectric tests of the ride code screens against a fresh backend, whose LifeService and
 * RideCode modules setUp keeps. Choreographer frames are paused, so each wait goes through await:
 * it advances the main looper in 20 ms steps and sleeps between checks while backend answers
 * arrive on other threads. user signs someone in and stores the same keys a login would. authorise
 * runs the transit authorisation and copies the bus token and user id from the backend's car_code.
 * Most tests need both before opening a code screen.
 */
package com.jz.jzdj.linea.ride

import android.content.Intent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.LifeService
import backend.RideCode
import com.jz.jzdj.R
import com.jz.jzdj.TestBackend
import com.jz.jzdj.adapter.TravelRecordAdapter
import com.jz.jzdj.startHost
import com.jz.jzdj.ui.traincode.AuthoPromptActivity
import com.jz.jzdj.ui.traincode.OpenTrainCodeActivity
import com.jz.jzdj.ui.traincode.PaymentMethodManageActivity
import com.jz.jzdj.ui.traincode.SuccessResultActivity
import com.jz.jzdj.ui.traincode.TrainCodeActivity
import com.jz.jzdj.ui.traincode.TrainCodeV2Activity
import com.jz.jzdj.ui.traincode.TravelRecordActivity
import com.jz.jzdj.ui.traincode.WithHoldActivity
import com.jz.jzdj.view.dialog.ConfirmDialog
import com.jz.jzdj.view.dialog.SignWayDialog
import com.jz.jzdj.view.dialog.TipsDialog
import com.jz.jzdj.view.dialog.UnbindPayTypeDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import unnamed.putMkvStrValue
import ridecode.SignActivity

/** Line A's ride code: opening it, the code, signing and unbinding a pay way, the travel records. */
@RunWith(RobolectricTestRunner::class)
class RideCodeTest {
    /**
     * The application whose shadow records started activities, checked after each tap that should
     * or should not open a screen.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var life: LifeService
    private lateinit var ride: RideCode

    @Before
    fun setUp() {
        startHost()
        // the code's pulse and the spinner animate for ever: frames only come as the clock moves
        ShadowChoreographer.setPaused(true)
        // A fresh backend for each test, so signed pay ways, balances and car codes never carry
        // over.
        val server = TestBackend.fresh()
        life = server.module()
        ride = server.module()
    }

    /** A signed-in, verified user with a pay password (as the login, authentication and getUserInfo store it). */
    private fun user(phone: String = "13800000001", payPwd: String? = "123456") = life.signIn(phone).also {
        it.realName = "张三"; it.idCard = "310101199001011234"; it.payPwd = payPwd
        // Stores each value under its key; USER_SHEN_HUO_SET_PAY_PWD is "0" when payPwd is null
        // and "1" otherwise.
        mapOf("ACCESS_TOKEN" to it.token, "USER_PHONE" to phone, "USER_NAME" to it.realName, "USER_CARD_NO" to it.idCard,
            "USER_UID" to it.id.toString(), "USER_SHEN_HUO_SET_PAY_PWD" to if (payPwd == null) "0" else "1")
            .forEach { (k, v) -> putMkvStrValue(k, v) }
    }

    /**
     * Confirms the transit card system's authorisation; waits for the user's car_code to say [open] and for the
     * screen's chain to end (getUserInfo's answer stored), so that no late answer lands after the test goes on.
     */
    private fun authorise(user: LifeService.LifeUser, open: String = "1") {
        val prompt = Robolectric.buildActivity(AuthoPromptActivity::class.java).setup().get()
        prompt.findViewById<View>(R.id.authen_confirm_tv).performClick()
        // Waits for two things: the backend's open flag and the screen's userInfoResult. That way
        // no answer is still pending when the test moves on.
        await { ride.carCode(user)["open"].asString == open && prompt.mViewModel.userInfoResult.value != null }
        // what getUserInfo hands UserInfoStore
        putMkvStrValue("BUS_ACCESS_TOKEN", ride.carCode(user)["access_token"].asString)
        // user_id is read with ?.asString, so a car code without user_id stores null instead of
        // throwing.
        putMkvStrValue("BUS_USER_ID", ride.carCode(user)["user_id"]?.asString)
    }

    /** Lets the clock run (so frames come) until [done] holds; the backend answers on other threads. */
    private fun await(done: () -> Boolean) {
        // A wall-clock deadline of 15 s; check throws IllegalStateException("timed out") once it
        // has passed.
        val end = System.currentTimeMillis() + 15000
        do {
            // Advances the paused clock by 20 ms, which runs posted and delayed work and delivers
            // the frames that are due.
            shadowOf(app.mainLooper).idleFor(Duration.ofMillis(20))
            check(System.currentTimeMillis() < end) { "timed out" }
            // The short sleep gives the backend's threads time to answer before done is checked
            // again.
            Thread.sleep(5)
        } while (!done())
    }

    /**
     * The first dialog fragment of type T that the activity holds, or null.
     */
    private inline fun <reified T : DialogFragment> FragmentActivity.dialog(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun text(activity: FragmentActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun openingNeedsAVerifiedAccountAndAPayPassword() {
        // an earlier screen's late getUserInfo answer may store the user's state: the test sets it before each tap
        val user = user(payPwd = null).also { it.idCard = null }
        // The stored card number is cleared to match the user's null idCard before the first tap.
        putMkvStrValue("USER_CARD_NO", "")
        val open = Robolectric.buildActivity(OpenTrainCodeActivity::class.java).setup().get()
        val next = open.findViewById<View>(R.id.open_train_code_next_tv)
        open.findViewById<View>(R.id.open_train_check).performClick()
        next.performClick()
        // Without a verified id card, the tap shows a TipsDialog.
        await { open.dialog<TipsDialog>() != null }
        user.idCard = "310101199001011234"
        putMkvStrValue("USER_CARD_NO", user.idCard)
        putMkvStrValue("USER_SHEN_HUO_SET_PAY_PWD", "0")
        next.performClick()
        // With an id card but the pay-password flag at "0", the tap shows a ConfirmDialog and
        // starts nothing.
        await { open.dialog<ConfirmDialog>() != null }
        assertNull(shadowOf(app).nextStartedActivity)

        putMkvStrValue("USER_SHEN_HUO_SET_PAY_PWD", "1")
        next.performClick()
        // With both conditions met, the same tap starts the authorisation prompt.
        assertEquals(AuthoPromptActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theServerOpensTheRideCodeOnlyForAUserWithAPayPassword() {
        val user = user(payPwd = null)
        val prompt = Robolectric.buildActivity(AuthoPromptActivity::class.java).setup().get()
        prompt.findViewById<View>(R.id.authen_confirm_tv).performClick()
        // Waits for the submission to end; with no pay password the backend keeps open at "0".
        await { prompt.mViewModel.submitting.value == false }
        assertEquals("0", ride.carCode(user)["open"].asString)

        user.payPwd = "123456"
        authorise(user)
        // After authorising, the backend has given the user an eight-character user_id.
        assertEquals(8, ride.carCode(user)["user_id"].asString.length)
    }

    @Test
    fun codeShowsAfterSigningAPayWayAndWithABalance() {
        val user = user()
        authorise(user)
        val controller = Robolectric.buildActivity(TrainCodeV2Activity::class.java).setup()
        val code = controller.get()
        // Before any pay way is signed, the bind label shows the signing action.
        await { text(code, R.id.train_code_bind_tv) == "去签约" }

        code.findViewById<View>(R.id.train_code_bind_tv).performClick()
        // The do-while idles at least once, so await { true } is a single 20 ms step that lets the
        // dialog show.
        await { true }
        code.dialog<SignWayDialog>()!!.requireView().findViewById<View>(R.id.pay_way_ali_rl).performClick()
        // the pay way's signing page opens once signed; back from it: no balance yet
        await { generateSequence { shadowOf(app).nextStartedActivity }.any { it.component!!.className == SignActivity::class.java.name } }
        // A pause and resume makes the screen reload its state, as coming back to it would.
        controller.pause().resume()
        await { text(code, R.id.train_code_bind_tv) == "去充值" }

        // The balance is changed directly on the backend; the next resume picks it up.
        user.balance = java.math.BigDecimal("20.00")
        controller.pause().resume()
        await { code.findViewById<ImageView>(R.id.train_code_show_img).drawable != null }
        assertEquals(View.VISIBLE, code.findViewById<View>(R.id.bind_train_code_ll).visibility)
    }

    @Test
    fun olderPathShowsThePayMethodsAndUnbindsOne() {
        val user = user()
        authorise(user)
        val code = Robolectric.buildActivity(TrainCodeActivity::class.java).setup().get()
        // Waits for the withhold sign state to load before tapping the pay-way row.
        await { code.mViewModel.busWithholdSignResult.value != null }
        code.findViewById<View>(R.id.train_code_pay_way_rl).performClick()
        await { true }
        code.dialog<SignWayDialog>()!!.requireView().findViewById<View>(R.id.pay_way_ali_rl).performClick()
        // The tap on the pay way in the dialog signs it, and the backend answers success.
        await { code.mViewModel.busSignResult.value?.return_code == "success" }

        code.findViewById<View>(R.id.train_code_pay_manage_rl).performClick()
        assertEquals(PaymentMethodManageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The methods screen is built separately, without the started intent.
        val methods = Robolectric.buildActivity(PaymentMethodManageActivity::class.java).setup().get()
        // The signed way shows as the default and the other as unsigned.
        await { text(methods, R.id.pay_zfb_result_tv) == "默认支付" }
        assertEquals("未签约", text(methods, R.id.pay_ysf_result_tv))
        methods.findViewById<View>(R.id.pay_manage_zfb_rl).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WithHoldActivity::class.java.name, intent.component!!.className)

        // The withhold screen is given the started intent, so it gets that intent's extras.
        val withHold = Robolectric.buildActivity(WithHoldActivity::class.java, intent).setup().get()
        await { withHold.mViewModel.busWithholdSignResult.value != null }
        withHold.findViewById<View>(R.id.with_hold_unbind_default_rl).performClick()
        await { true }
        withHold.dialog<UnbindPayTypeDialog>()!!.requireView().findViewById<View>(R.id.confirm_tv).performClick()
        // After the confirm, the screen's pay state becomes "02", which is shown as the unbinding
        // label.
        await { withHold.payStateStr == "02" }
        assertEquals("解绑中", text(withHold, R.id.pay_unbind_result_tv))
    }

    @Test
    fun travelRecordsListTheUsersTripsNewestFirst() {
        authorise(user())
        val records = Robolectric.buildActivity(TravelRecordActivity::class.java).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.travel_record_list_rv)
        // The backend holds three trips for this user; the newest is at index 0.
        await { (list.adapter as TravelRecordAdapter).data.size == 3 }
        assertEquals("地铁1号线 徐家汇-人民广场", (list.adapter as TravelRecordAdapter).data[0].txnDesc)

        // a pull that the SDK answers with a failure still ends (the layout has no header, and the
        // refresh layout ends only a refresh that has one: a plain view stands in)
        putMkvStrValue("BUS_USER_ID", "00000000")
        // The refresh layout gets a plain view as its header, so a finished refresh can end.
        val pull = records.findViewById<SmartRefreshLayout>(R.id.travel_record_details_refresh)
        pull.setRefreshHeader(RefreshHeaderWrapper(View(records)))
        // Sends a down, two moves and an up, 50 ms apart, at y = 10, 310, 610 and 610. minOf caps
        // the offset at two steps, so this is a 600-pixel downward drag that starts a refresh.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            pull.dispatchTouchEvent(MotionEvent.obtain(0, i * 50L, action, 100f, 10f + minOf(i, 2) * 300f, 0))
        }
        await { records.mViewModel.busTravelRecordResult.value?.return_code == "fail" }
        // Waits first for the failed answer, then for the layout to return to None, so the refresh
        // ended despite the failure.
        await { pull.state == RefreshState.None }

        // A second user with no trips, authorised the same way.
        authorise(user("13800000002"))
        val none = Robolectric.buildActivity(TravelRecordActivity::class.java).setup().get()
        // With no records, the list is hidden.
        await { none.findViewById<View>(R.id.travel_record_list_rv).visibility == View.GONE }
    }

    @Test
    fun backFromTheOpeningSuccessShowsTheCodeInItsPlace() {
        val success = Robolectric.buildActivity(SuccessResultActivity::class.java,
            Intent(app, SuccessResultActivity::class.java).putExtra("uiType", 0)).setup().get()
        // Pressing back on the success screen with uiType 0 starts the code screen and finishes
        // the success screen.
        success.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(TrainCodeV2Activity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(success.isFinishing)
    }
}
