/*
 * Checks that TestActivity and ListActivity both list the home sections the backend serves. The
 * expected count is the size of the backend's tags array. The test screen shows three fixed tabs,
 * and its first page and the list screen must end with lists that are equal when compared item by
 * item as strings.
 */
package com.jz.jzdj.lineb.me

import backend.ShortDrama
import com.jz.jzdj.TestBackend
import com.jz.jzdj.ui.activity.ListActivity
import com.jz.jzdj.ui.activity.TestActivity
import com.jz.jzdj.ui.fragment.TestFragment1
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugScreensTest {
    @Test
    fun testAndListScreensListTheHomeSections() {
        val server = TestBackend.fresh()
        val sections = server.module<ShortDrama>().data.getAsJsonArray("tags").size()

        val test = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val tabs = test.binding.tabLayout
        assertEquals(listOf("页面1", "页面2", "页面3"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // first() takes the first attached TestFragment1 if there are several.
        val page = test.supportFragmentManager.fragments.filterIsInstance<TestFragment1>().first()
        waitUntil("the first page's list") { page.testAdapter.data.size == sections }

        val list = Robolectric.buildActivity(ListActivity::class.java).setup().get()
        waitUntil("the list screen's list") { list.testAdapter.data.size == sections }
        assertEquals(page.testAdapter.data.map { it.toString() }, list.testAdapter.data.map { it.toString() })
    }
}
