/*
 * Hosts the home screen's HomeVideoAllFragment in a bare FragmentActivity and checks its pages
 * against a fresh test backend. start signs user 1 in, stores a draw-feed ad placement with its
 * rules, and adds the fragment between create and start. page finds a child page of the home
 * fragment by type once its view exists. The tests then cover the recommended feed, paging by
 * load-more and by pull-to-refresh, ad page positions, the recent tab filled from the server's
 * copy, and a tag page. Each tap is checked through the activity that it started.
 */
package com.jz.jzdj.linec

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import backend.ShortDrama
import backend.ShortDramaPlayer
import com.jz.jzdj.R
import com.jz.jzdj.TestBackend
import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.data.response.AdConfigBean
import com.jz.jzdj.data.response.AdConfigBigBean
import com.jz.jzdj.data.response.AdConfigTagBean
import com.jz.jzdj.data.response.HomeTabItemBean
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.startHost
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoListAdapter3
import com.jz.jzdj.ui.fragment.HomeRecommendFragment
import com.jz.jzdj.ui.fragment.HomeVideoAllFragment
import com.jz.jzdj.ui.fragment.HomeVideoHistoryFragment
import com.jz.jzdj.ui.fragment.VideoFragment
import com.jz.jzdj.waitUntil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private lateinit var host: FragmentActivity
    /**
     * Created with the test instance, which JUnit makes anew for each test, so no fragment is
     * shared between tests.
     */
    private val home = HomeVideoAllFragment.newInstance()
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        // Assigned first so the tests can seed its modules, as the recent-tab test does.
        backend = TestBackend.fresh()
        startHost()
        backend.module<ShortDrama>().users += ShortDrama.User(1, "device-1", "token-1", "2024-01-01 00:00:00")
        mmkv().encode("user_token", UserBean(user_id = "1", token = "token-1"))
        // The placement rules stored here are what the ad test expects to put ad pages at
        // positions 2 and 7.
        val rules = AdConfigTagBean(3, 4, 2, 0, null)
        mmkv().encode("ad_config", AdConfigBigBean(listOf(AdConfigBean(5, "draw-feed", 3, 8, ad_put_rules_info = rules))))
        // The screen's host puts the fragment in as it is created, before it shows.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).create()
        host = screen.get()
        // commitNow attaches the fragment at once, before start and resume run.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        screen.start().resume().visible()
    }

    /**
     * The lookup runs inside the condition so that found holds the latest match, and the condition
     * waits until that page's view exists.
     */
    private inline fun <reified T : Fragment> page(): T {
        var found: T? = null
        waitUntil { found = home.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull(); found?.view != null }
        return found!!
    }

    @Test
    fun theFeedShowsTheRecommendedEpisodesAndATapOpensThePlayerWithThatDrama() {
        val feed = page<VideoFragment>()
        waitUntil { feed.mBind.linearLayout.visibility == View.VISIBLE }
        // The adapter counts one item more than the 12 data rows.
        assertEquals(12, feed.mBind.recyclerView.adapter!!.itemCount - 1)
        assertEquals("逆袭1", feed.mBind.thirdText.text.toString())
        assertEquals("第1集 · 共10集", feed.mBind.secondText.text.toString())
        // Rows are tagged with their position; the first row's video container holding one child
        // means its player view is in place.
        val playing = feed.mBind.recyclerView.findViewWithTag<View>(0).findViewById<ViewGroup>(R.id.video_container_FL)
        assertEquals(1, playing.childCount) // the first episode plays on its page
        feed.mBind.secondText.performClick()
        // The tap's started intent is read from the host's queue: the player, for drama 101.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ShortVideoActivity2::class.java.name, started.component!!.className)
        assertEquals(101, started.getIntExtra("data", 0))
    }

    @Test
    fun loadingMoreAddsTheNextPageOnce() {
        val feed = page<VideoFragment>()
        val adapter = feed.mBind.recyclerView.adapter as ShortVideoListAdapter3
        waitUntil { adapter.data.size == 12 }
        adapter.loadMoreModule.loadMoreToLoading()
        // A second of looper time lets the load-more work run its posted steps before the wait
        // begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { adapter.data.size > 12 }
        // Runs whatever is still posted, so a second, duplicate append would show up in the check
        // below.
        shadowOf(Looper.getMainLooper()).idle()
        // mapNotNull drops rows without a bean. The remaining parent ids must run 101 through 120,
        // each once.
        assertEquals((101..120).toList(), adapter.data.mapNotNull { it.bean?.parent_id })
    }

    @Test
    fun aPullToRefreshAddsTheNextPageInsteadOfTheSameAgain() {
        val feed = page<VideoFragment>()
        val adapter = feed.mBind.recyclerView.adapter as ShortVideoListAdapter3
        waitUntil { adapter.data.size == 12 }
        // the layout's pull gesture ends in the listener that the feed set
        val pulled = SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
        (pulled.get(feed.mBind.refreshLayout) as OnRefreshListener).onRefresh(feed.mBind.refreshLayout)
        waitUntil { adapter.data.size > 12 }
        shadowOf(Looper.getMainLooper()).idle()
        // A refresh must append the next page, 113 to 120, rather than reload 101 to 112.
        assertEquals((101..120).toList(), adapter.data.mapNotNull { it.bean?.parent_id })
    }

    @Test
    fun theFeedPutsDrawAdPagesWhereItsPlacementSaysAndShowsTheAdThere() {
        val feed = page<VideoFragment>()
        val adapter = feed.mBind.recyclerView.adapter as ShortVideoListAdapter3
        waitUntil { adapter.data.isNotEmpty() }
        // Rows of itemType 1 are the ad pages; the stored placement puts them at 2 and 7.
        assertEquals(listOf(2, 7), adapter.data.indices.filter { adapter.data[it].itemType == 1 })
        feed.mBind.recyclerView.scrollToPosition(2)
        waitUntil { feed.mBind.recyclerView.findViewWithTag<View>(2) != null }
        // The feed is switched to position 2, after which the ad's view is expected as the one
        // child of that page's adLayout.
        feed.changeVideo(true, 2)
        waitUntil { feed.mBind.recyclerView.findViewWithTag<View>(2).findViewById<ViewGroup>(R.id.adLayout).childCount == 1 }
    }

    @Test
    fun withNoRecordsHereTheRecentTabShowsTheServersCopyAndOpensTheEpisodeReached() {
        val read = """{"list":[{"id":102,"title":"逆袭2","total":10,"is_over":2,"currentPlayVideo":3}]}"""
        // The server's copy for user 1 has no followed list and one read drama, 102, reached at
        // episode 3.
        backend.module<ShortDramaPlayer>().local[1] = mapOf("collect" to null, "read" to read)
        // Page 0 of the home pager is the recent tab, so switching to it creates the page awaited
        // below.
        home.mBind.viewPager.currentItem = 0
        val recent = page<HomeVideoHistoryFragment>()
        waitUntil { recent.adapter?.data?.size == 1 }
        // Measured and laid out by hand at 480x800 so the first row gets a view holder to tap.
        recent.mBind.recyclerView.measure(0, 0)
        recent.mBind.recyclerView.layout(0, 0, 480, 800)
        recent.mBind.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(102, started.getIntExtra("data", 0))
        // The episode reached, 3, is passed on with the drama so the player can start there.
        assertEquals(3, started.getIntExtra("currentPlayVideo", 0))
    }

    @Test
    fun aTagPageShowsThatTagsDramasAndATapOpensThePlayer() {
        // A tag page for tag 1, added on its own on top of the host's content.
        val tagPage = HomeRecommendFragment.newInstance().apply { arguments = bundleOf("tagId" to 1) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tagPage).commitNow()
        waitUntil { tagPage.adapter?.data?.size == 9 }
        // These nine ids are the dramas that tag 1 holds, in the order the page shows them.
        assertEquals(listOf(101, 102, 103, 123, 124, 125, 129, 130, 131), tagPage.adapter!!.data.map { (it as HomeTabItemBean).id })
        // Laid out by hand so that the row at position 1, drama 102, has a view holder to tap.
        tagPage.mBind.recyclerView.layout(0, 0, 480, 800)
        tagPage.mBind.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(102, shadowOf(host).nextStartedActivity.getIntExtra("data", 0))
    }
}
