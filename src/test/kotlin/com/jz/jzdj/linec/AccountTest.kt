/*
 * Checks the account screens against a fresh test backend and a user stored with 10 coins. The
 * tests cover paged coin records, a device login that brings an account's coins to both coin
 * screens, an unlock refused for too few coins, and account cancellation. The test object itself
 * subscribes to EventBus SubscriberExceptionEvent only for the logoff tap. That way any exception
 * thrown by another subscriber, such as an open pay page, is collected and must stay empty.
 */
package com.jz.jzdj.linec

import android.view.View
import backend.ShortDrama
import com.jz.jzdj.R
import com.jz.jzdj.TestBackend
import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.data.response.TheaterDetailBean
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.startHost
import com.jz.jzdj.ui.activity.CoinTabRecordsActivity
import com.jz.jzdj.ui.activity.LogoffActivity
import com.jz.jzdj.ui.activity.MemberRechargeActivity
import com.jz.jzdj.ui.activity.MineAccountActivity
import com.jz.jzdj.ui.activity.SplashActivity
import com.jz.jzdj.ui.dialog.VideoLookMoneyDialog
import com.jz.jzdj.ui.fragment.CoinAddRecordsFragment
import com.jz.jzdj.ui.fragment.MemberPayCoinFragment
import com.jz.jzdj.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberExceptionEvent
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun signIn() {
        startHost()
        TestBackend.fresh().module<ShortDrama>().users += ShortDrama.User(1, "device-1", "token-1", "2024-01-01 00:00:00")
        // totalMoney 10 is the balance that the unlock test's cost of 30 goes over.
        mmkv().encode("user_token", UserBean(user_id = "1", token = "token-1", totalMoney = 10))
    }

    @Test
    fun coinRecordsComePageByPage() {
        val activity = Robolectric.buildActivity(CoinTabRecordsActivity::class.java).setup().get()
        // The records fragment is added after setup, so it is awaited before single() picks it.
        waitUntil { activity.supportFragmentManager.fragments.any { it is CoinAddRecordsFragment } }
        val gains = activity.supportFragmentManager.fragments.filterIsInstance<CoinAddRecordsFragment>().single()
        // The first page holds 10 records, starting with id 12. Loading more adds the 2 left, so
        // 12 in all, ending with id 1.
        waitUntil { gains.adapter.data.size == 10 }
        assertEquals(12, gains.adapter.data.first().id)
        gains.adapter.loadMoreModule.loadMoreToLoading()
        waitUntil { gains.adapter.data.size == 12 }
        assertEquals(1, gains.adapter.data.last().id)
    }

    @Test
    fun theDeviceLoginBringsItsAccountsCoinsToBothCoinScreens() {
        TestBackend.fresh() // no user yet: the device logs in as user 1, whose account holds 2010 + 300 coins
        mmkv().putString("uminit", "1")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The stored token stops being token-1 once the splash's login has written the new
        // account's token.
        waitUntil { mmkv().decodeParcelable("user_token", UserBean::class.java)!!.token != "token-1" }
        val account = Robolectric.buildActivity(MineAccountActivity::class.java).setup().get()
        // The two amounts show separately on the account screen, and their sum, 2010 + 300 = 2310,
        // shows on the recharge screen.
        assertEquals(listOf("2010", "300"), listOf(account.mBind.secondText.text.toString(), account.mBind.thirdText.text.toString()))
        val recharge = Robolectric.buildActivity(MemberRechargeActivity::class.java).setup().get()
        assertEquals("余额：2310看币", recharge.mBind.leftText.text.toString())
    }

    @Test
    fun unlockingWithTooFewCoinsIsRefused() {
        val host = Robolectric.buildActivity(MineAccountActivity::class.java).setup().get()
        var unlocked = false
        // The unlock costs kb = 30 while the stored user holds 10 coins. The dialog should
        // therefore send the user to recharge rather than run the callback.
        val theater = TheaterDetailBean("", 101, 0, 1, 1, emptyList(), "逆袭1", 10, 2, 3, 3, 0, kb = 30)
        // The callback only records that the unlock went through.
        val dialog = VideoLookMoneyDialog(host, theater) { unlocked = true }
        dialog.show()
        dialog.findViewById<View>(R.id.look_money_layout).performClick()
        assertFalse(unlocked)
        assertEquals(
            MemberRechargeActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className
        )
    }

    /**
     * Filled by onFailure while the test is registered with EventBus.
     */
    private val failures = ArrayList<Throwable>()

    /**
     * EventBus posts a SubscriberExceptionEvent when a subscriber throws. This handler collects
     * those exceptions so that a failure in another screen's handler becomes a test failure.
     */
    @Subscribe
    fun onFailure(event: SubscriberExceptionEvent) {
        failures += event.throwable
    }

    @Test
    fun cancellingTheAccountClosesItsScreensAndThePayPagesTakeItQuietly() {
        val shop = Robolectric.buildActivity(MemberRechargeActivity::class.java).setup().get()
        waitUntil { shop.mBind.tabLayout.tabCount == 2 }
        // Page 1 is the coin tab. It has to be resumed so its fragment is live when the logoff
        // event arrives.
        shop.mBind.viewPager.currentItem = 1
        waitUntil { shop.supportFragmentManager.fragments.any { it is MemberPayCoinFragment && it.isResumed } }
        val account = Robolectric.buildActivity(MineAccountActivity::class.java).setup().get()
        val logoff = Robolectric.buildActivity(LogoffActivity::class.java).setup().get()
        logoff.mBind.checkBox.isChecked = true
        // Registered only around the tap, so only exceptions raised by the logoff's events are
        // collected.
        EventBus.getDefault().register(this)
        logoff.mBind.messageText.performClick()
        EventBus.getDefault().unregister(this)
        // Compared with an empty list so that any exception collected shows up in the failure
        // message.
        assertEquals(emptyList<Throwable>(), failures)
        assertTrue(account.isFinishing && logoff.isFinishing)
    }
}
