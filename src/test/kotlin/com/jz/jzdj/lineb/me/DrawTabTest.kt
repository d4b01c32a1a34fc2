/*
 * Checks that the draw tab stays empty until the ad SDK and then the content SDK have started, and
 * then lists one first episode for each drama served under the backend's tags. Both init flags are
 * reset so the tab starts uninitialized. The expected texts come from the backend's data, and the
 * fragment's own log lines show that the widget's callbacks ran.
 */
package com.jz.jzdj.lineb.me

import app.ads.AdSdkInitializer
import backend.ShortDrama
import com.jz.jzdj.TestBackend
import com.jz.jzdj.app.advido.MediaInitHelper
import com.jz.jzdj.ui.fragment.DrawFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DrawTabTest {
    @Test
    fun drawTabWaitsForTheContentSdkThenListsTheServedEpisodes() {
        val server = TestBackend.fresh()
        AdSdkInitializer.initialized = false
        MediaInitHelper.isDPInited = false
        val main = startMain()
        val draw = main.fragments[1] as DrawFragment
        waitUntil("the draw tab") { draw.view != null }
        // No widget exists before the SDKs start.
        assertNull(draw.widget)

        // what the user's consent starts: the ad SDK, then the content SDK
        AdSdkInitializer.init(main.application)
        val dramas = server.module<ShortDrama>()
        // Walks the tags in order and collects the dramas whose tags array holds each tag id.
        // distinct keeps a drama only at its first tag, and each title gets a fixed episode
        // suffix.
        val served = dramas.data.getAsJsonArray("tags").flatMap { tag ->
            dramas.dramas.filter { it.getAsJsonArray("tags").contains(tag.asJsonObject["id"]) }
        }.distinct().map { it["title"].asString + " 第1集" }
        waitUntil("the draw widget's episodes") { texts(draw.requireView()) == served }

        val calls = ShadowLog.getLogsForTag("DrawFragment").map { it.msg }
        assertTrue(calls.containsAll(listOf("onDPRequestStart", "onDPRequestSuccess", "onDPPageChange: 0", "onDPVideoPlay")))
        // The widget is the draw fragment's only child fragment.
        assertEquals(1, draw.childFragmentManager.fragments.size)
    }
}
