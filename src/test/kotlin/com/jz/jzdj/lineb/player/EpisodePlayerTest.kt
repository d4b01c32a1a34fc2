/*
 * Drives the short-drama player screen against a fresh test backend and checks what the user sees
 * and what reaches the server. signIn registers user 1 on the backend and stores the same id and
 * token, plus one ad placement, in mmkv before any screen opens. open builds the player for a
 * drama id; holder and state read one row's player, and pick taps an episode in the picker dialog.
 * Each test polls the screen with waitFor, since playback, network and the player's render thread
 * move only as the test advances the main looper's clock. The results are then read from the
 * backend modules' records of unlocks, actions and synced data.
 */
package com.jz.jzdj.lineb.player

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.ShortDrama
import backend.ShortDramaPlayer
import com.jz.jzdj.R
import com.jz.jzdj.TestBackend
import com.jz.jzdj.startHost
import com.jz.jzdj.app.ext.getFollowedTheaters
import com.jz.jzdj.app.ext.getWatchHistory
import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.data.response.AdConfigBean
import com.jz.jzdj.data.response.AdConfigBigBean
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.ui.activity.UserTheaterRecordActivity
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoHolder
import com.qiniu.qmedia.component.player.QPlayerState
import dialogs.TheaterDetailDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EpisodePlayerTest {
    /**
     * Replaced in each signIn; the tests read its modules (unlocks, actions, local) to see what
     * the app sent.
     */
    private lateinit var backend: BackendServer
    /**
     * Its id 1 and token are also stored as the app's user_token below, so the backend's user and
     * the app's signed-in user agree.
     */
    private lateinit var user: ShortDrama.User

    @Before
    fun signIn() {
        // The player's render thread re-posts a frame callback on every vsync; an unpaused Choreographer
        // advances the shared clock per frame, so frames wait for the test's clock instead.
        ShadowChoreographer.setPaused(true)
        startHost()
        backend = TestBackend.fresh()
        // Only the id and token are read by the code shown; the other fields are whatever the
        // backend's user record takes.
        user = ShortDrama.User(1, "device-1", "token-1", "2024-01-01 00:00:00")
        backend.module<ShortDrama>().users += user
        // The same id and token as the backend user above, stored where the app keeps its
        // signed-in user.
        mmkv().encode("user_token", UserBean(user_id = "1", token = "token-1"))
        // Stored before any screen opens, so the ad configuration is already there when the player
        // first reads it.
        mmkv().encode("ad_config", AdConfigBigBean(listOf(AdConfigBean(2, "reward-unlock", 2, 2))))
    }

    /**
     * The condition is checked before the clock moves, so a condition that already holds costs
     * nothing. Each round advances the main looper 16 ms, which also lets the paused
     * Choreographer's frames run, and sleeps 5 ms of real time for background threads. After 1000
     * rounds, 16 s of looper time, it throws.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(1000) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * The drama id goes in as the "data" extra. The controller is returned rather than the
     * activity so a test can drive pause, stop and destroy itself.
     */
    private fun open(dramaId: Int): ActivityController<ShortVideoActivity2> =
        Robolectric.buildActivity(ShortVideoActivity2::class.java, Intent().putExtra("data", dramaId)).setup()

    /**
     * Null while the row is not laid out; the nullable cast keeps that null, and state chains safe
     * calls, so a waitFor condition stays false instead of throwing.
     */
    private fun ShortVideoActivity2.holder(position: Int) =
        binding.recyclerView.findViewHolderForAdapterPosition(position) as ShortVideoHolder?

    private fun ShortVideoActivity2.state(position: Int) =
        holder(position)?.playerView?.playerControlHandler?.currentPlayerState

    /** Opens the episode picker and taps the episode at [position]. */
    private fun ShortVideoActivity2.pick(position: Int): TheaterDetailDialog {
        // Tapping the control bar opens the picker. The newest dialog is taken to be it, and the
        // cast fails the test if it is any other dialog.
        binding.controlLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog() as TheaterDetailDialog
        val grid = dialog.findViewById<RecyclerView>(R.id.rvEpisodeGrid)!!
        // The grid's cells are bound only after layout passes run, so the cell has to be waited
        // for before it can be tapped.
        waitFor("the episode grid") { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return dialog
    }

    @Test
    fun playsPicksAndUnlocksAnEpisodeWithAReward() {
        // drama 105: 38 episodes, 3 free, a reward unlocks 2 more
        val activity = open(105).get()
        // Both checks are needed: the position can move before that row's player has started.
        waitFor("the first episode playing") { activity.currentPosition == 0 && activity.state(0) == QPlayerState.PLAYING }
        assertEquals("第1集 | 已完结", activity.binding.titleText.text.toString())

        // a tap on the picture pauses and resumes
        val click = activity.holder(0)!!.fullScreenClick
        click.performClick()
        // A pause shows as the PAUSED_RENDER state together with a visible play button.
        waitFor("the pause") { activity.state(0) == QPlayerState.PAUSED_RENDER && activity.holder(0)!!.playButton.visibility == View.VISIBLE }
        click.performClick()
        waitFor("the resume") { activity.state(0) == QPlayerState.PLAYING }

        // the picker groups the episodes by 30 and jumps to the one picked
        val picker = activity.pick(1)
        val tabs = picker.titleAdapter!!.data
        // 38 episodes in groups of 30 make two tabs: 1-30 and 31-38.
        assertEquals(listOf("1-30", "31-38"), tabs)
        // A pick closes the dialog before the new episode starts.
        assertFalse(picker.isShowing)
        waitFor("the second episode playing") { activity.currentPosition == 1 && activity.state(1) == QPlayerState.PLAYING }

        // episode 3 is free, episode 4 locked: the prompt shows and nothing plays
        activity.pick(2)
        waitFor("the third episode playing") { activity.currentPosition == 2 && activity.state(2) == QPlayerState.PLAYING }
        activity.pick(3)
        // Position 3 is episode 4, the first one past the 3 free episodes, so the player stops at
        // the unlock prompt.
        waitFor("the unlock prompt") { activity.currentPosition == 3 && activity.unlockDialog?.isShowing == true }
        assertTrue(activity.state(3) != QPlayerState.PLAYING)
        val unlocks = backend.module<ShortDramaPlayer>().unlocks
        // No unlock has been recorded before the prompt is confirmed.
        assertTrue(unlocks.isEmpty())

        // the reward ad unlocks it for this user only, and it plays
        activity.unlockDialog!!.findViewById<View>(R.id.prompt_confirm)!!.performClick()
        waitFor("the unlocked episode playing") { activity.state(3) == QPlayerState.PLAYING && activity.unlockDialog?.isShowing == false }
        // Unlocks are keyed by (user id, drama id). The value 5 is the 3 free episodes plus the 2
        // that the reward adds.
        assertEquals(mapOf((1 to 105) to 5), unlocks)
        val other = ShortDrama.User(2, "device-2", "token-2", "")
        val drama = backend.module<ShortDrama>().drama(105)!!
        // A second user asking for the same drama sees unlock_num 0, so the unlock belongs only to
        // user 1.
        assertEquals(0, backend.module<ShortDramaPlayer>().detail(drama, other)["unlock_num"].asInt)
        assertEquals(5, activity.theaterDetail!!.getUnlock())

        // the watch and ad reports reached the backend
        val actions = backend.module<ShortDramaPlayer>().actions
        // Actions are keyed by request path, each holding the JSON bodies that were received.
        assertTrue(actions["user/theater/action"]!!.any { it.asJsonObject["theater_id"].asInt == 105 })
        assertTrue(actions["user/ad/action"]!!.any { it.asJsonObject["eventType"].asInt == 2 })
    }

    @Test
    fun picksAnEpisodeTwoAwayInEitherDirection() {
        // Jumps two episodes forward and then two back, so the picker is exercised in both
        // directions.
        val activity = open(105).get()
        waitFor("the first episode playing") { activity.currentPosition == 0 && activity.state(0) == QPlayerState.PLAYING }
        activity.pick(2)
        waitFor("the third episode playing") { activity.currentPosition == 2 && activity.state(2) == QPlayerState.PLAYING }
        activity.pick(0)
        waitFor("the first episode playing again") { activity.currentPosition == 0 && activity.state(0) == QPlayerState.PLAYING }
    }

    @Test
    fun followAndHistorySurviveARestartAndSync() {
        // The controller is kept so the lifecycle can be driven by hand below.
        val first = open(102)
        waitFor("the first episode playing") { first.get().state(0) == QPlayerState.PLAYING }
        // The cover image's selected state is what shows that the drama is followed; it starts out
        // not followed.
        assertFalse(first.get().binding.coverImage.isSelected)
        first.get().binding.coverImage.performClick()
        assertEquals("追剧成功", ShadowToast.getTextOfLatestToast())
        // the sync leaves on pause, in the view model's scope, which the destroy ends
        first.pause()
        // local is keyed by user id; an entry for user 1 means the pause sent its sync.
        waitFor("the sync") { backend.module<ShortDramaPlayer>().local[1] != null }
        // The activity is torn down only after the sync has arrived, since destroy would end it.
        first.stop().destroy()
        val synced = backend.module<ShortDramaPlayer>().local[1]!!
        // The synced copy holds JSON strings: "collect" with drama 102, and "read" with the
        // episode reached, 1.
        assertTrue(synced["collect"]!!.contains("\"id\":102") && synced["read"]!!.contains("\"currentPlayVideo\":1"))

        val again = open(102).get()
        // A new player for the same drama reads the follow state back as already selected.
        assertTrue(again.binding.coverImage.isSelected)
        // The watch history kept on the device lists drama 102 first.
        assertEquals(102, getWatchHistory()!!.list[0].id)

        // the followed list shows it and opens it again
        val list = Robolectric.buildActivity(UserTheaterRecordActivity::class.java, Intent().putExtra("data", 1)).setup().get()
        // Opened with "data" 1; the list's first row is expected to be drama 102.
        val rows = list.binding.recyclerView
        waitFor("the followed list") { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The row's tap starts a new player screen, read from the application's queue of started
        // activities.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ShortVideoActivity2::class.java.name, next.component!!.className)
        assertEquals(102, next.getIntExtra("data", 0))

        // a second tap, on the loaded episode, stops following
        waitFor("the episode playing again") { again.state(0) == QPlayerState.PLAYING }
        // The second tap toggles following off, on the screen whose episode has loaded again.
        again.binding.coverImage.performClick()
        assertEquals("取消追剧", ShadowToast.getTextOfLatestToast())
        // Unfollowing empties the stored list of followed dramas.
        assertTrue(getFollowedTheaters()!!.list.isEmpty())
    }
}
