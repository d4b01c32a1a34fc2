/*
 * Runs a Qiniu player handler under Robolectric through init, playing one media model, pause,
 * seek, resume to the end, and stop. It checks the current state and position after each step, and
 * at the end it checks the full ordered list of state changes. The player's own thread starts
 * playback, so the test first polls in real time while draining the main looper. After that, each
 * step moves Robolectric's main-looper clock with idleFor and asserts that the reported position
 * follows that clock.
 */
package com.jz.jzdj.qiniu

import android.os.Looper
import android.os.SystemClock
import com.qiniu.qmedia.component.player.QLogLevel
import com.qiniu.qmedia.component.player.QMediaModelBuilder
import com.qiniu.qmedia.component.player.QPlayerContext
import com.qiniu.qmedia.component.player.QPlayerState
import com.qiniu.qmedia.component.player.QURLType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QPlayerControlHandlerTest {
    /**
     * Polls in real wall-clock time, not Robolectric's clock, because the wait is for another
     * thread; it fails with "timed out" after 5 s and checks every 5 ms.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
    }

    /**
     * Advances the main looper's clock by ms and runs every task due in that span; idle(0) runs
     * only the tasks already due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun playPauseSeekAndStopAMedia() {
        val app = RuntimeEnvironment.getApplication()
        val player = QPlayerContext(QLogLevel.LOG_INFO, app.filesDir.path).playerControlHandler
        val states = mutableListOf<QPlayerState>()
        // Records every state change in order, for the final comparison.
        player.addPlayerStateChangeListener { states += it }
        assertTrue(player.init(app))
        val model = QMediaModelBuilder().apply {
            addElement("", QURLType.QAUDIO_AND_VIDEO, 0, "https://cdn.example/episode1.mp4", true)
        }.build(false)

        val beforePlay = SystemClock.uptimeMillis()
        assertTrue(player.playMediaModel(model, 0L))
        // the player's own thread starts the media: wait for it without moving the clock
        waitUntil { shadowOf(Looper.getMainLooper()).idle(); player.currentPlayerState == QPlayerState.PLAYING }
        idle(3000)
        assertEquals(QPlayerState.PLAYING, player.currentPlayerState)
        // at least the 3 s idled since it played, at most the clock's whole move since before play
        assertTrue(player.currentPosition in 3000L..(SystemClock.uptimeMillis() - beforePlay))
        assertTrue(player.duration > 3000L)

        assertTrue(player.pauseRender())
        val paused = player.currentPosition
        idle(2000)
        assertEquals(QPlayerState.PAUSED_RENDER, player.currentPlayerState)
        // While paused, 2 s of clock must leave the position unchanged.
        assertEquals(paused, player.currentPosition)

        // The seek lands 1000 ms before the end, so idling 1500 ms after resume is enough to reach
        // COMPLETED, with the position equal to the duration.
        assertTrue(player.seek(player.duration - 1000L))
        assertTrue(player.resumeRender())
        idle(1500)
        assertEquals(QPlayerState.COMPLETED, player.currentPlayerState)
        assertEquals(player.duration, player.currentPosition)

        assertTrue(player.stop())
        idle(0)
        // SEEKING sits between two PAUSED_RENDER states because the seek happens while rendering
        // is paused.
        assertEquals(
            listOf(QPlayerState.INIT, QPlayerState.PREPARE, QPlayerState.PLAYING, QPlayerState.PAUSED_RENDER,
                QPlayerState.SEEKING, QPlayerState.PAUSED_RENDER, QPlayerState.PLAYING, QPlayerState.COMPLETED,
                QPlayerState.STOPPED),
            states
        )
    }
}
