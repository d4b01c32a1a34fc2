/*
 * Tests browsing on the home screen against the test backend. Each test resets the backend and
 * stores the consent flag, so the splash skips its dialog. It then runs the splash and builds
 * MainActivity from the intent the splash started. all() finds the AllFragment, and page<T>()
 * waits among its child fragments until a page of type T has a view. Tab pages can therefore be
 * used only after the pager has created them. Taps go through real views after a forced measure
 * and layout, and opened screens are checked through the intents in Robolectric's started-activity
 * queue.
 */
package com.jz.jzdj.lineb

import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.jz.jzdj.TestBackend
import com.jz.jzdj.data.response.HomeTabItemBean
import com.jz.jzdj.ui.activity.MainActivity
import com.jz.jzdj.ui.activity.SplashActivity
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import com.jz.jzdj.ui.fragment.AllFragment
import com.jz.jzdj.ui.fragment.HomeRecommendFragment
import com.jz.jzdj.ui.fragment.HomeTabFragment
import com.jz.jzdj.ui.fragment.RecommendFragment
import com.jz.jzdj.startHost
import com.jz.jzdj.waitUntil
import com.jz.jzdj.app.ext.mmkv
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    @Before
    fun start() {
        TestBackend.fresh()
        startHost()
        // StartTest shows that consent stores "1" under this key; with it already set, the splash
        // goes straight on.
        mmkv().putString("uminit", "1")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // nextStarted advances the main looper until the splash has started its next screen, and
        // returns that intent.
        main = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get()
    }

    /**
     * single throws unless exactly one AllFragment is attached.
     */
    private fun all() = main.supportFragmentManager.fragments.filterIsInstance<AllFragment>().single()

    private inline fun <reified T : Fragment> page(): T {
        var found: T? = null
        // Each poll stores what it found in found, so the loop ends holding the page whose view
        // exists.
        waitUntil { found = all().childFragmentManager.fragments.filterIsInstance<T>().firstOrNull(); found?.view != null }
        return found!!
    }

    /** The device's back key, down and up, to the screen's window. */
    private fun pressBack() = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { main.window.decorView.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }

    @Test
    fun backGoesToTheFirstTabThenAsksToBePressedAgain() {
        // From tab 2, the first back returns to tab 0. On tab 0, a second back only shows the
        // toast, and the activity keeps running.
        main.getBinding().viewPager.currentItem = 2
        pressBack()
        assertEquals(0, main.getBinding().viewPager.currentItem)
        pressBack()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
    }

    @Test
    fun theHomeShowsTheCategoriesAndTheRecommendSectionsFromTheBackend() {
        // The tabs come from the backend asynchronously, so the test waits for all four before
        // reading the first tab's custom view.
        waitUntil { all().binding.tabLayout.tabCount == 4 }
        assertEquals("推荐", (all().binding.tabLayout.getTabAt(0)!!.customView as TextView).text.toString())
        val sections = page<RecommendFragment>().mBind.recyclerView
        waitUntil { (sections.adapter?.itemCount ?: 0) == 2 }
    }

    @Test
    fun aCategoryLoadsPageByPageToItsEndAndATapOpensThePlayerWithThatDrama() {
        waitUntil { all().binding.tabLayout.tabCount == 4 }
        // Selecting tab 1 is what makes the pager create the HomeTabFragment.
        all().binding.viewPager.currentItem = 1
        val tab = page<HomeTabFragment>()
        val adapter = tab.adapter!!
        // viewType 0 picks the drama rows out of adapter.data, which may hold other kinds of rows.
        fun dramas() = adapter.data.filterIsInstance<HomeTabItemBean>().filter { it.viewType == 0 }
        waitUntil { dramas().size == 20 }

        // The first page holds 20 dramas. Loading once more brings 2 more and sets End, so the ids
        // run 101 through 122 in order.
        tab.lazyLoadData()
        waitUntil { dramas().size == 22 }
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
        assertEquals((101..122).toList(), dramas().map { it.id })

        val list: RecyclerView = tab.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The index is taken in adapter.data, not in dramas(), because the two differ when other
        // rows are present. The fourth drama has id 104, which the player intent must carry.
        val position = adapter.data.indexOf(dramas()[3])
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ShortVideoActivity2::class.java.name, intent.component!!.className)
        assertEquals(104, intent.getIntExtra("data", 0))
    }

    @Test
    fun theTagBannerShowsItsTagsDramasOverTheHomeAndTheDramaBannerOpensItsDrama() {
        // The banner's first child is a ViewPager2, and that pager's first child is its internal
        // RecyclerView of pages.
        val pager = page<RecommendFragment>().mBind.bannerViewPager.getChildAt(0) as ViewPager2
        val pages = pager.getChildAt(0) as RecyclerView
        waitUntil { pages.adapter!!.itemCount == 2 }
        fun tap(position: Int) {
            // The jump skips smooth scrolling, and the forced layout binds the holder at that
            // position before the click.
            pager.setCurrentItem(position, false)
            pages.measure(0, 0)
            pages.layout(0, 0, 1080, 400)
            pages.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        tap(0) // type 1, tag 1
        waitUntil { main.supportFragmentManager.fragments.any { it is HomeRecommendFragment } }
        val tagPage = main.supportFragmentManager.fragments.filterIsInstance<HomeRecommendFragment>().single()
        assertEquals(1, tagPage.requireArguments().getInt("tagId"))
        waitUntil { tagPage.adapter!!.data.isNotEmpty() }
        // These are the drama ids the tag page must show for tag 1, in this order.
        assertEquals(listOf(101, 102, 103, 123, 124, 125, 129, 130, 131), tagPage.adapter!!.data.map { (it as HomeTabItemBean).id })
        // Back removes the tag page, and the recommend page must be resumed again before the drama
        // banner is tapped.
        pressBack()
        waitUntil { main.supportFragmentManager.fragments.none { it is HomeRecommendFragment } }
        assertTrue(page<RecommendFragment>().isResumed)
        tap(1) // type 2, drama 102
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ShortVideoActivity2::class.java.name, intent.component!!.className)
        assertEquals(102, intent.getIntExtra("data", 0))
    }
}
