/*
 * Checks the coupon lists that the backend keeps for each state for a freshly signed-in member.
 * The interests screen shows one state, and direct repository calls read the others.
 */
package com.jz.jzdj.linea.member

import androidx.recyclerview.widget.RecyclerView
import com.jz.jzdj.R
import com.jz.jzdj.adapter.MembershipCouponsAdapter
import com.jz.jzdj.model.repository.MemberShipRepository
import com.jz.jzdj.ui.membership.MemberInterestsActivity
import com.jz.jzdj.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The member's coupons by state: usable, used, expired (past the end day). */
@RunWith(RobolectricTestRunner::class)
class CouponsTest {
    /**
     * Fetches the first page of up to ten coupons in the given status synchronously and returns
     * their names; list!! throws if the answer has none.
     */
    private fun coupons(status: String) = runBlocking {
        MemberShipRepository().postCouponList(mapOf("status" to status, "page_index" to 1, "page_size" to 10))
    }.list!!.map { it.sku_name }

    @Test
    fun interestsScreenListsTheUsableCouponsAndEachStateHasItsOwn() {
        signedInUser("13900000001")
        val screen = Robolectric.buildActivity(MemberInterestsActivity::class.java).setup().get()
        // A lambda rather than a value, so each poll looks the adapter up again; it is null until
        // the view and its adapter exist.
        val list = { screen.findViewById<RecyclerView>(R.id.member_coupons_rv)?.adapter as MembershipCouponsAdapter? }
        waitUntil { list()?.data?.isNotEmpty() == true }
        assertEquals(listOf("满50减10"), list()!!.data.map { it.sku_name })
        // Statuses "1" and "3" each return their own single coupon, different from the one the
        // screen lists.
        assertEquals(listOf("乘车立减2元"), coupons("1"))
        assertEquals(listOf("满100减20"), coupons("3"))
    }

}
