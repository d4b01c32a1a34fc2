/*
 * Tests the me tab's rows against the test backend. Before each test, a user with id 7 and token
 * t7 is added to the backend, and the same token is stored as user_token, so the tab shows that
 * user without a log-in. Each test gets the tab from meTab() and taps a row. Before a row that
 * starts an activity, it clears the started queue, so only that tap's intent is read. It then
 * checks the resulting dialog, toast or intent, and for the update row the downloaded apk.
 */
package com.jz.jzdj.lineb.me

import android.content.Intent
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.ShortDrama
import backend.ShortDramaUser
import com.blankj.utilcode.util.DeviceUtils
import com.jz.jzdj.R
import com.jz.jzdj.TestBackend
import com.jz.jzdj.app.ext.getWatchHistory
import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.data.response.AdConfigBean
import com.jz.jzdj.data.response.AdConfigBigBean
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.data.response.UserTheaterRecordBean
import com.jz.jzdj.ui.activity.UserTheaterRecordActivity
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import com.jz.jzdj.ui.adapter.UserTheaterRecordAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.UpdateAppActivity
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.fresh()
    /**
     * A getter, so each use reads the current shadow of the application.
     */
    private val started get() = shadowOf(app)

    @Before
    fun user() {
        server.module<ShortDrama>().users.add(ShortDrama.User(7, "device-7", "t7", "2026-12-01 10:00:00"))
        mmkv().encode("user_token", UserBean(user_id = "7", token = "t7"))
    }

    /** The activity that the last tap started, once it has. */
    private fun nextStarted(): Intent {
        waitUntil("an activity to start") { started.peekNextStartedActivity() != null }
        return started.nextStartedActivity
    }

    @Test
    fun meTabShowsTheUserAndItsAdAndOpensTheHistoryOfTheDramasJustWatched() {
        // The ad config is stored before the tab opens, so it is there when the tab builds its
        // feed ad.
        mmkv().encode("ad_config", AdConfigBigBean(listOf(AdConfigBean(2, "reward-unlock", 2, 2), AdConfigBean(3, "feed-me", 1, 6))))
        val watched = Intent(app, ShortVideoActivity2::class.java).putExtra("data", 101)
        // Playing drama 101 writes it to the watch history. The player is destroyed once the entry
        // exists.
        val player = Robolectric.buildActivity(ShortVideoActivity2::class.java, watched).setup()
        waitUntil("the drama in the watch history") { getWatchHistory()?.list?.any { it.id == 101 } == true }
        player.pause().stop().destroy()

        val me = meTab()
        // The info text shows the stored user's id, 7.
        assertEquals("用户ID:7", me.binding.infoTextView.text.toString())
        waitUntil("the feed ad") { me.binding.frameLayout.childCount == 1 }

        started.clearNextStartedActivities()
        me.binding.layoutMenuOne.performClick()
        val history = nextStarted()
        assertEquals(UserTheaterRecordActivity::class.java.name, history.component!!.className)
        // The history screen is opened with 0 in "data", and its list holds only drama 101.
        assertEquals(0, history.getIntExtra("data", -1))
        val record = Robolectric.buildActivity(UserTheaterRecordActivity::class.java, history).setup().get()
        val list = record.binding.recyclerView
        assertEquals(listOf(101), (list.adapter as UserTheaterRecordAdapter).data.map { (it as UserTheaterRecordBean).id })
        // The row is tapped only once its holder is bound.
        waitUntil("the history's first row") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = nextStarted()
        assertEquals(ShortVideoActivity2::class.java.name, play.component!!.className)
        assertEquals(101, play.getIntExtra("data", 0))
    }

    @Test
    fun contactRowsShowTheHotlineAndSettingsOpensTheAppsSystemSettings() {
        val me = meTab()
        me.binding.layoutMenuTwo.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The contact row opens an alert whose message holds the hotline.
        assertEquals("客服热线 12345678900", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        started.clearNextStartedActivities()
        me.binding.layoutMenuFive.performClick()
        val settings = nextStarted()
        // The settings row opens the system's app details screen for this package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun onlineServiceGetsABotTokenForTheDeviceAndOpensTheChat() {
        val me = meTab()
        started.clearNextStartedActivities()
        me.binding.layoutMenuThree.performClick()
        val chat = nextStarted()

        // Opening the chat registers exactly one visitor. Its foreign id is the device id, and its
        // extra info joins the user id, the app label and the version.
        val visitor = server.module<ShortDramaUser>().visitors.single()
        assertEquals(DeviceUtils.getUniqueDeviceId(), visitor.foreign_id)
        assertEquals("用户ID：7平台名称：" + app.applicationInfo.loadLabel(app.packageManager) + "v1.0.0", visitor.extra_info)
        assertEquals(Intent.ACTION_VIEW, chat.action)
        // The chat URL carries the visitor's form_id and token as query parameters.
        assertEquals(visitor.form_id, chat.data!!.getQueryParameter("form_id"))
        assertEquals(visitor.token, chat.data!!.getQueryParameter("token"))
    }

    @Test
    fun versionUpdateWithANewerVersionShowsTheDialogAndDownloadsTheApk() {
        val me = meTab()
        val versions = server.module<ShortDrama>()
        // The backend's version object is replaced with a copy carrying 1.0.1, rather than edited
        // in place.
        versions.appVersion = versions.appVersion.deepCopy().apply {
            addProperty("version", "1.0.1")
            addProperty("title", "新版本 1.0.1")
        }
        started.clearNextStartedActivities()
        me.binding.layoutMenuSix.performClick()
        val update = nextStarted()
        assertEquals(UpdateAppActivity::class.java.name, update.component!!.className)

        val dialog = Robolectric.buildActivity(UpdateAppActivity::class.java, update).setup().get()
        assertEquals("新版本 1.0.1", dialog.findViewById<TextView>(R.id.update_title)!!.text.toString())
        assertEquals("残忍拒绝", dialog.findViewById<TextView>(R.id.btn_false)!!.text.toString())
        dialog.findViewById<View>(R.id.btn_sure)!!.performClick()
        // The apk is saved under a fixed name in the app's external downloads directory.
        val apk = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "jxjzmxdj.apk")
        waitUntil("the downloaded apk") { apk.exists() }
        // The apk's assets/version.txt must read 1.0.1, which shows the served apk is the file
        // that was downloaded.
        ZipFile(apk).use { assertEquals("1.0.1", it.getInputStream(it.getEntry("assets/version.txt")).reader().readText()) }
    }

    @Test
    fun versionUpdateWhenAlreadyNewestSaysSoAndOpensNoDialog() {
        val me = meTab()
        started.clearNextStartedActivities()
        me.binding.layoutMenuSix.performClick()
        // When the backend's version is unchanged, only the toast appears and nothing is started.
        waitUntil("the answer") { ShadowToast.getTextOfLatestToast() == "您已经是最新版" }
        assertNull(started.peekNextStartedActivity())
    }
}
