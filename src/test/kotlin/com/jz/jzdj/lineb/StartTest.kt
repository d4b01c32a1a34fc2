/*
 * Covers the app's starts: the splash screen, its consent dialog, the device log-in on the test
 * backend and the hand-off to MainActivity. The top-level nextStarted is shared with other tests
 * in this package. It advances the main looper 100 ms at a time until an activity has been
 * started, then takes that intent off the queue. Each test builds the splash, acts on the dialog
 * or skips it through the stored flag, and then checks the backend's users and the key-value
 * store.
 */
package com.jz.jzdj.lineb

import android.content.Intent
import android.os.Process
import android.widget.FrameLayout
import backend.ShortDrama
import com.jz.jzdj.TestBackend
import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.data.response.AdConfigBigBean
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.ui.activity.MainActivity
import com.jz.jzdj.ui.activity.SplashActivity
import com.jz.jzdj.startHost
import com.jz.jzdj.waitUntil
import com.umeng.commonsdk.UMConfigure
import dialogs.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowProcess
import java.time.Duration

/** The next screen, once the splash ad (3 s) has shown. */
internal fun nextStarted(): Intent {
    val app = RuntimeEnvironment.getApplication()
    // Moving the clock forward is what lets delayed work on the main looper run; plain polling
    // would wait forever.
    waitUntil { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(app).peekNextStartedActivity() != null }
    return shadowOf(app).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own fresh backend and host.
     */
    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication().also { startHost() }

    @Test
    fun firstStartAsksConsentThenLogsTheDeviceInAndOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The cast fails the test if the latest dialog is not the consent dialog.
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        assertTrue(dialog.isShowing)

        // Confirming stores the consent flag, registers one device user whose token is saved as
        // user_token, and saves an ad config of 6 entries.
        dialog.confirmButton!!.performClick()
        val next = nextStarted()

        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        assertEquals("1", mmkv().getString("uminit", ""))
        val user = backend.module<ShortDrama>().users.single()
        assertEquals(user.token, mmkv().decodeParcelable("user_token", UserBean::class.java)!!.token)
        assertEquals(6, mmkv().decodeParcelable("ad_config", AdConfigBigBean::class.java)!!.list!!.size)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The main screen has three bottom entries and three pager pages.
        assertEquals(3, main.getBinding().bottomNavigation.menu.size())
        assertEquals(3, main.getBinding().viewPager.adapter!!.itemCount)
    }

    @Test
    fun aSecondStartSkipsTheDialogAndKeepsTheSameUser() {
        mmkv().putString("uminit", "1")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)

        // A second start must not register the device again, so the backend still holds a single
        // user.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        nextStarted()
        assertEquals(1, backend.module<ShortDrama>().users.size)
    }

    @Test
    fun refusingConsentEndsTheAppWithoutStartingAnything() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        (ShadowDialog.getLatestDialog() as PrivacyDialog).cancelButton!!.performClick()

        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertFalse(mmkv().getString("uminit", "") == "1")
        assertTrue(backend.module<ShortDrama>().users.isEmpty())
    }

    @Test
    fun aSplashAdShowsUntilItEndsThenTheMainScreenOpens() {
        mmkv().putString("uminit", "1")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The ad view has been added to the container, but no screen has started yet.
        waitUntil { (splash.getBinding().container as FrameLayout).childCount > 0 }
        assertNull(shadowOf(app).peekNextStartedActivity())

        // Four seconds is past the ad's 3 s, so the main screen is started next.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }
}
