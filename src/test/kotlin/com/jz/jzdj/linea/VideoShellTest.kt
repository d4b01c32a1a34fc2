/*
 * Drives SplashActivity and MainActivity2 under Robolectric against a backend reset before each
 * test. On first start a PrivacyDialog is shown. Agreeing stores consent in the jzdj_sp
 * preferences and starts the shell; refusing finishes the splash without starting anything.
 * Network answers arrive outside the main looper, so waitFor alternates advancing the looper with
 * short real sleeps until a condition holds. openShell stores a token from LifeService.signIn
 * before building MainActivity2, so the tab tests run as a signed-in user.
 */
package com.jz.jzdj.linea

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.LifeService
import com.jz.jzdj.R
import com.jz.jzdj.TestBackend
import com.jz.jzdj.model.bean.video.XjcBean
import com.jz.jzdj.ui.MainActivity2
import com.jz.jzdj.ui.SplashActivity
import com.jz.jzdj.ui.my.SettingActivity
import com.jz.jzdj.ui.video.XjcActivity
import com.jz.jzdj.ui.video.XjcFragment
import com.jz.jzdj.view.dialog.PrivacyDialog
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import unnamed.putMkvStrValue

/** Line A's start: the privacy dialog, consent or refusal, and the video shell with its four tabs. */
@RunWith(RobolectricTestRunner::class)
class VideoShellTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sp get() = app.getSharedPreferences("jzdj_sp", Context.MODE_PRIVATE)
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = TestBackend.fresh()
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads). */
    private fun waitFor(done: () -> Boolean) {
        // At most 100 rounds of 50 ms looper time plus 20 ms real sleep, about 2 s of real
        // waiting, before giving up.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        // One last check, so a condition that became true during the final sleep still passes;
        // otherwise fails with "timed out".
        assertTrue("timed out", done())
    }

    /**
     * Opens the shell for a signed-in user: a visitor's user info, which the shell asks whenever an earlier login change
     * left its sticky event (other tests of the run), is refused and sends the shell back to tab 0 at any moment.
     */
    private fun openShell(): MainActivity2 {
        // The token must be in the store before buildActivity, because setup runs the shell's
        // creation and its first requests immediately.
        putMkvStrValue("ACCESS_TOKEN", backend.module<LifeService>().signIn("13800000009").token)
        return Robolectric.buildActivity(MainActivity2::class.java).setup().get()
    }

    private fun privacyDialog(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull()

    @Test
    fun firstStartAsksConsentThenOpensTheVideoShell() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the looper clock by 150 ms, so work posted with a delay up to that long runs
        // before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        val dialog = privacyDialog(splash)
        assertNotNull(dialog)

        dialog!!.requireView().findViewById<TextView>(R.id.btn_agree).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The flag defaults to true when absent, so reading false proves that agreeing wrote it.
        assertFalse(sp.getBoolean("isNotAgreePrivacy", true))
        assertTrue(UMConfigure.getInitStatus())
        // nextStartedActivity removes the intent it returns, so the check at the end of the test
        // sees only the second splash's start.
        assertEquals(MainActivity2::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // Robolectric records started intents but does not launch them, so the shell is built by
        // hand.
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        // the remote configuration came back through the sealed protocol and was stored
        waitFor { sp.getString("customer_service_phone", null) == "400-000-0000" }
        val tabs = main.findViewById<android.widget.RadioGroup>(R.id.radioGroup)
        // The first four RadioGroup children are read as TextViews; their order is the tab order
        // the test expects.
        assertEquals(listOf("剧照", "小剧场", "介绍", "我"), (0 until 4).map { (tabs.getChildAt(it) as TextView).text.toString() })

        // a second start goes straight to the shell
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        // The consent stored earlier in this test persists, so the second splash shows no dialog.
        assertNull(privacyDialog(again))
        assertEquals(MainActivity2::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusingEndsTheAppAndStoresNoConsent() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        privacyDialog(splash)!!.requireView().findViewById<TextView>(R.id.tv_disagree).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        // With the default true, this holds whether refusal wrote true or wrote nothing; either
        // way no consent is stored.
        assertTrue(sp.getBoolean("isNotAgreePrivacy", true))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun introTabListsTheBackendsDramasAndUserCentreOpensSettings() {
        val main = openShell()
        main.findViewById<android.widget.RadioButton>(R.id.card_tab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Several fragments may hold an rv_index list; only the visible one belongs to the
        // selected tab.
        fun list() = main.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rv_index) }
            .firstOrNull { it.isShown }
        // The backend's three entries arrive asynchronously, so the adapter count is polled until
        // it reaches 3.
        waitFor { (list()?.adapter?.itemCount ?: 0) == 3 }
        val list = list()!!
        // Measuring and laying out give the RecyclerView a size so it binds view holders; without
        // this, findViewHolderForAdapterPosition finds none.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("归途的剧集简介", first.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("更新至24集", first.findViewById<TextView>(R.id.tv_label_episodes).text.toString())

        main.findViewById<android.widget.RadioButton>(R.id.user_tab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<android.view.View>(R.id.ll_set) }
            .first { it.isShown }.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theatreTabListsItsEntriesAndATapOpensOne() {
        val main = openShell()
        main.findViewById<android.widget.RadioButton>(R.id.xjc_tab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one XjcFragment, and its ten entries are expected right after
        // idling, with no waitFor.
        val list = main.supportFragmentManager.fragments.filterIsInstance<XjcFragment>().single().requireView().findViewById<RecyclerView>(R.id.rv_index)
        assertEquals(10, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("跳伞", second.findViewById<TextView>(R.id.tv_title).text.toString())
        second.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(XjcActivity::class.java.name, opened.component!!.className)
        // The tapped entry travels to XjcActivity as a Parcelable extra under "data", carrying the
        // title and cover image address.
        val entry = opened.getParcelableExtra<XjcBean>("data")!!
        assertEquals("跳伞", entry.title)
        assertTrue(entry.coverImg.startsWith("https://img1.baidu.com/"))
    }
}
