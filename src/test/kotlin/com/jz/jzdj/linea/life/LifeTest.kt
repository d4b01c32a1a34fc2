/*
 * Robolectric tests that drive the app's life-service screens against a fresh in-process backend,
 * checking both what the screens show and the backend's state, such as the user's balance and the
 * wallet's records. Each test builds activities, taps views and waits with waitUntil for the
 * backend's asynchronous answers. setUp has to run first. It starts the host, makes the backend
 * fresh, signs in a user with a pay password and stores that user's token, so every test begins
 * with an empty wallet. The helpers texts, start and next turn view trees into string lists and
 * follow the app's startActivity calls into built activities.
 */
package com.jz.jzdj.linea.life

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.LifeService
import backend.LifeWallet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jz.jzdj.R
import com.jz.jzdj.TestBackend
import com.jz.jzdj.startHost
import com.jz.jzdj.ui.MainActivity
import com.jz.jzdj.model.bean.WebDataBean
import com.jz.jzdj.ui.account.AccountLifeShenActivity
import com.jz.jzdj.ui.account.CheckCodeActivity
import com.jz.jzdj.ui.account.InExDetailsActivity
import com.jz.jzdj.ui.account.RechargeActivity
import com.jz.jzdj.ui.account.SandLifeAccountActivity
import com.jz.jzdj.ui.cardbind.BindCardQueryActivity
import com.jz.jzdj.ui.cardbind.BindCardQueryResultActivity
import com.jz.jzdj.ui.cardbind.BindCardRechargeActivity
import com.jz.jzdj.ui.fragment.HomeFragment
import com.jz.jzdj.ui.scancode.ScanCodeActivity
import com.jz.jzdj.ui.traincode.SuccForResultActivity
import com.jz.jzdj.view.dialog.ConfirmDialog
import com.jz.jzdj.view.dialog.PayPwdDialog
import com.jz.jzdj.waitUntil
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
import org.robolectric.shadows.ShadowToast
import unnamed.getMkvStrValue
import unnamed.putMkvStrValue
import java.math.BigDecimal
import java.time.Duration

/** Line A's life-service jobs: the home dashboard, a life card bound and queried, the wallet's details, paying a merchant. */
@RunWith(RobolectricTestRunner::class)
class LifeTest {
    /**
     * The application whose shadow records every activity the app starts; next and the refusal
     * checks read that queue.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both wallet and user are replaced in each setUp, so a balance or record changed by one test
     * never reaches another.
     */
    private lateinit var wallet: LifeWallet
    private lateinit var user: LifeService.LifeUser

    @Before
    fun setUp() {
        startHost()
        val backend = TestBackend.fresh()
        wallet = backend.module()
        // This is the password merchantIsPaidWithThePayPassword types; wrongPayPasswordIsRefused
        // types a different one against it.
        user = backend.module<LifeService>().signIn("13800000011").apply { payPwd = "123456" }
        // The token is stored under ACCESS_TOKEN before any test builds an activity.
        putMkvStrValue("ACCESS_TOKEN", user.token)
    }

    /**
     * Walks the tree depth-first in child order and collects the non-empty text of each TextView.
     * A TextView subclass such as a radio button counts as a leaf and is not descended into. Empty
     * texts are dropped, so a blank label does not shift the compared list. For example, a tab
     * group of four labelled buttons gives four strings in layout order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Builds and sets up the activity that the intent's component names, passing the intent so its
     * extras reach the screen. The component must be set, or the !! throws. The cast is unchecked,
     * so T is only what the caller claims.
     */
    private fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /**
     * Returns the first started intent whose component is cls, but does not start its activity.
     */
    private fun next(cls: Class<*>): Intent {
        var intent: Intent? = null
        // Each poll removes one intent from the queue and keeps it only when its class matches, so
        // intents for other screens started before it are dropped.
        waitUntil { intent = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == cls.name }; intent != null }
        return intent!!
    }

    @Test
    fun dashboardShowsTheHomeIndex() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<ViewGroup>(R.id.radioGroup)
        assertEquals(listOf("首页", "生活", "账户", "我"), texts(tabs))
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()
        // The grid fills only after the home index answer arrives, so the test waits for children
        // before reading their texts.
        waitUntil { home.findViewById<ViewGroup>(R.id.home_grid_viewpager).childCount > 0 }
        assertEquals(listOf("申活码", "场馆预订", "会员权益", "生活商城"), texts(home.findViewById(R.id.home_grid_viewpager)))
        // the brand list: each section's header row, then its brands
        assertEquals(7, home.findViewById<RecyclerView>(R.id.home_chwl_rv).adapter!!.itemCount)
        assertEquals(listOf("吃", "美食", "喝", "饮品", "玩", "娱乐"), texts(home.findViewById(R.id.home_tab)))
        // the mall slider opens this backend's mall page (through the mall account's authorisation)
        home.findViewById<View>(R.id.home_bg4_img).performClick()
        // The click starts the authorisation screen, not the mall page itself; the page to open
        // travels as a WebDataBean in its "data" extra.
        val mall = next(SandLifeAccountActivity::class.java).getParcelableExtra<WebDataBean>("data")!!
        // The expected URL is built from the same server.url system property as the test backend's
        // address.
        assertEquals(System.getProperty("server.url") + "wap/mall", mall.webUrl)
    }

    @Test
    fun aHomeIndexWithNoSliderStillShowsTheDashboard() {
        // Reaches the wallet's private data object by reflection and edits it in place, so the
        // next home index request answers with the edited JSON.
        val data = LifeWallet::class.java.getDeclaredField("data").apply { isAccessible = true }.get(wallet) as JsonObject
        // An empty slider_list gives a home index with no slider items; the grid and the seven-row
        // brand list must still load.
        data["home_index"].asJsonObject.add("slider_list", JsonArray())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()
        waitUntil { home.findViewById<ViewGroup>(R.id.home_grid_viewpager).childCount > 0 }
        assertEquals(7, home.findViewById<RecyclerView>(R.id.home_chwl_rv).adapter!!.itemCount)
    }

    @Test
    fun scannedCardIsBoundThenQueried() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The camera permission is granted before the click that asks for the scan screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main.findViewById<View>(R.id.my_pay_wait_tv).performClick()
        // The scan screen is started for a result, so its intent comes from
        // nextStartedActivityForResult, and that same intent is used later to route the result
        // back to main.
        val scanIntent = shadowOf(main).nextStartedActivityForResult.intent
        val scan = start<ScanCodeActivity>(scanIntent)
        // The scanned content is typed into the code field instead of coming from a camera; the
        // auth code is the part after code=.
        scan.findViewById<EditText>(R.id.scan_camera_code).setText("https://card.example/bind?code=AUTH000000000001")
        // single() throws unless exactly one view carries the recognise label.
        ArrayList<View>().also { scan.window.decorView.findViewsWithText(it, "识别", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        // Hands the scan screen's result code and data back to main as its activity result, which
        // leads to the bind screen started next.
        shadowOf(main).receiveResult(scanIntent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)

        val bind = start<BindCardRechargeActivity>(next(BindCardRechargeActivity::class.java))
        assertEquals("AUTH000000000001", bind.findViewById<EditText>(R.id.bind_card_auth_code_et).text.toString())
        bind.findViewById<View>(R.id.bind_card_recharge_bind_tv).performClick()
        // Binding tops up the wallet: the result screen's tip_two and the backend balance both
        // show 100.00.
        assertEquals("成功绑定100.00", next(SuccForResultActivity::class.java).getStringExtra("tip_two"))
        // BigDecimal.equals also compares scale, so the balance must be exactly 100.00 at two
        // decimals.
        assertEquals(BigDecimal("100.00"), user.balance)

        val query = Robolectric.buildActivity(BindCardQueryActivity::class.java).setup().get()
        query.findViewById<EditText>(R.id.query_card_serial_number_et).setText("6200000000000001")
        // The query button is pressed only after the slider has been run to its end.
        slide(query.findViewById(R.id.sb_progress))
        query.findViewById<View>(R.id.query_query_tv).performClick()
        val result = start<BindCardQueryResultActivity>(next(BindCardQueryResultActivity::class.java))
        assertEquals("已绑定", result.findViewById<TextView>(R.id.card_bind_state_tv).text.toString())
        assertEquals("100.00", result.findViewById<TextView>(R.id.card_money_tv).text.toString())
    }

    /**
     * Moves the bar to its maximum, then calls the listener's onStopTrackingTouch as the end of a
     * real drag would. Setting progress alone does not call that method.
     */
    private fun slide(bar: SeekBar) {
        bar.progress = bar.max
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
    }

    @Test
    fun unknownCardAndWrongAuthCodeAreRefused() {
        val query = Robolectric.buildActivity(BindCardQueryActivity::class.java).setup().get()
        query.findViewById<EditText>(R.id.query_card_serial_number_et).setText("6200999999999999")
        slide(query.findViewById(R.id.sb_progress))
        query.findViewById<View>(R.id.query_query_tv).performClick()
        // The toast is shown after the backend's answer, so the test polls for its text instead of
        // checking once.
        waitUntil { ShadowToast.getTextOfLatestToast() == "卡号不存在" }

        val bind = Robolectric.buildActivity(BindCardRechargeActivity::class.java).setup().get()
        bind.findViewById<EditText>(R.id.bind_card_auth_code_et).setText("AUTH999999999999")
        bind.findViewById<View>(R.id.bind_card_recharge_bind_tv).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "申活卡授权码错误" }
        // Neither refusal started a screen; the queue returns null when it is empty.
        assertNull(shadowOf(app).nextStartedActivity)
        // BigDecimal.ZERO has scale 0, so this holds only while the balance is still an untouched
        // zero of that scale.
        assertEquals(BigDecimal.ZERO, user.balance)
    }

    @Test
    fun aHiddenBalanceStaysHiddenWhenTheAccountIsOpenedAgain() {
        // The balance is set on the backend user before the screen loads it.
        user.balance = BigDecimal("100.00")
        val account = Robolectric.buildActivity(AccountLifeShenActivity::class.java).setup()
        val money = account.get().findViewById<TextView>(R.id.acc_money_tv)
        // The amount starts masked even though the balance is 100.00.
        waitUntil { money.text.toString() == "****" }
        account.get().findViewById<View>(R.id.acc_look_img).performClick()
        assertEquals("100.00", money.text.toString())
        account.get().findViewById<View>(R.id.acc_look_img).performClick()
        assertEquals("****", money.text.toString())
        // Runs the full teardown, so the next instance starts from a fresh create and the hidden
        // choice has to be kept outside the activity.
        account.pause().stop().destroy()
        val again = Robolectric.buildActivity(AccountLifeShenActivity::class.java).setup().get().findViewById<TextView>(R.id.acc_money_tv)
        // Waits for any text first, so the check is made against the loaded state and not the
        // empty initial one.
        waitUntil { again.text.isNotEmpty() }
        assertEquals("****", again.text.toString())
    }

    @Test
    fun rechargeWaitEndsWithTheAnswer() {
        user.idCard = "310101199001011234"
        // With an id card and the user's id in compliant, the backend reports the user as
        // compliant, which the screen stores as "1" under USER_IDENTITY_COMPLIANCE.
        wallet.compliant += user.id
        val recharge = Robolectric.buildActivity(RechargeActivity::class.java).setup().get()
        waitUntil { getMkvStrValue("USER_IDENTITY_COMPLIANCE") == "1" }
        recharge.findViewById<EditText>(R.id.recharge_money_et).setText("10")
        recharge.findViewById<View>(R.id.recharge_tv).performClick()
        waitUntil { recharge.supportFragmentManager.fragments.any { it is ConfirmDialog } }
        // The confirm dialog is shown and no fragment is tagged progress_dialog, so the waiting
        // state ended when the answer came.
        assertNull(recharge.supportFragmentManager.findFragmentByTag("progress_dialog"))
    }

    @Test
    fun walletDetailsArePaged() {
        // Records twelve incomes, where the it-th one is described as 充值it with amount it + 1,
        // giving amounts 1 to 12 in record order.
        repeat(12) { wallet.record(user, "收入", "充值$it", BigDecimal(it + 1)) }
        val details = Robolectric.buildActivity(InExDetailsActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val adapter = details.findViewById<RecyclerView>(R.id.in_ex_list_rv).adapter as BaseQuickAdapter<Any, *>
        // The first page holds ten rows.
        waitUntil { adapter.data.size == 10 }
        // Triggers the load-more request that scrolling to the end would trigger.
        adapter.loadMoreModule.loadMoreToLoading()
        // The second page adds the last two rows: 10 + 2 = 12.
        waitUntil { adapter.data.size == 12 }
        // newest first
        assertEquals(listOf("充值11", "充值0"), listOf(adapter.data.first(), adapter.data.last()).map { (it as com.jz.jzdj.model.bean.AccountIndexListBean).trade_desc })
    }

    /** Shows the payment code, lets the merchant charge 30.50 on it and types [pwd] into the pay password dialog. */
    private fun payMerchant(pwd: String): FragmentActivity {
        // The balance is reset here, so both payment tests start from 100.00.
        user.balance = BigDecimal("100.00")
        val pay = Robolectric.buildActivity(CheckCodeActivity::class.java).setup().get()
        val code = pay.findViewById<TextView>(R.id.pay_code_tv)
        waitUntil { code.text.isNotEmpty() }
        // The merchant side charges the shown code through the backend; a null result would mean
        // no charge was made.
        assertTrue(wallet.charge(code.text.toString(), BigDecimal("30.50"), "老街面馆") != null)
        var dialog: PayPwdDialog? = null
        waitUntil {
            // Each poll advances the main looper by 500 ms, so posted and delayed work, such as
            // showing the dialog, can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            dialog = pay.supportFragmentManager.fragments.filterIsInstance<PayPwdDialog>().firstOrNull()
            // Waits until the dialog has a view, not only until its fragment is added, because the
            // amount and keys are read from that view.
            dialog?.view != null
        }
        assertEquals("￥30.50", dialog!!.requireView().findViewById<TextView>(R.id.pay_total_money_tv).text.toString())
        // The list is indexed by digit: keys[0] is the zero key and keys[9] is the nine key.
        val keys = listOf(R.id.dialog_pay_zero_img, R.id.dialog_pay_one_img, R.id.dialog_pay_two_img, R.id.dialog_pay_three_img,
            R.id.dialog_pay_four_img, R.id.dialog_pay_five_img, R.id.dialog_pay_six_img, R.id.dialog_pay_seven_img,
            R.id.dialog_pay_eight_img, R.id.dialog_pay_nine_img)
        // it - '0' turns a digit char into its index, for example '5' - '0' = 5; a non-digit char
        // would fall outside 0..9 and throw.
        pwd.forEach { dialog!!.requireView().findViewById<View>(keys[it - '0']).performClick() }
        return pay
    }

    @Test
    fun merchantIsPaidWithThePayPassword() {
        payMerchant("123456")
        // 100.00 - 30.50 = 69.50, shown on the result screen and held by the backend.
        assertEquals("余额69.50元", next(SuccForResultActivity::class.java).getStringExtra("tip_two"))
        assertEquals(BigDecimal("69.50"), user.balance)
    }

    @Test
    fun wrongPayPasswordIsRefused() {
        payMerchant("654321")
        waitUntil { ShadowToast.getTextOfLatestToast() == "支付密码错误" }
        assertNull(shadowOf(app).nextStartedActivity)
        // The refused payment started no screen and left the balance at 100.00.
        assertEquals(BigDecimal("100.00"), user.balance)
    }
}
