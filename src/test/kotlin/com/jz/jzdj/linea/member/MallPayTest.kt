package com.jz.jzdj.linea.member

import android.content.Intent
import com.jz.jzdj.base.BaseJSInterface
import com.jz.jzdj.model.bean.WebDataBean
import com.jz.jzdj.R
import com.jz.jzdj.ui.account.SandLifeAccountActivity
import com.jz.jzdj.ui.account.SandLifePhoneChooseActivity
import com.jz.jzdj.waitUntil
import com.jz.jzdj.ui.account.SandLifeWebActivity
import com.jz.jzdj.ui.venue.OrderPayResultActivity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The 生活杉德 mall page hands its order to the app's SandApp interface, which pays it from the wallet. */
@RunWith(RobolectricTestRunner::class)
class MallPayTest {
    @Test
    fun pagesPayCallReachesLifeSandOrderPay() {
        val user = signedInUser("13900000006", "100")
        val mall = System.getProperty("server.url") + "wap/mall"
        // the mall's authorisation: pick the account of the user's phone, which gets the page's key
        val app = RuntimeEnvironment.getApplication()
        val prompt = Robolectric.buildActivity(SandLifeAccountActivity::class.java, Intent(app, SandLifeAccountActivity::class.java)
            .putExtra("data", WebDataBean("生活杉德", mall, 2))).setup().get()
        prompt.findViewById<View>(R.id.tv_confirm_authorization).performClick()
        val choose = Robolectric.buildActivity(SandLifePhoneChooseActivity::class.java, nextStarted()).setup().get()
        val phones = choose.findViewById<RecyclerView>(R.id.rv_phone)
        waitUntil { phones.getChildAt(0) != null }
        phones.getChildAt(0).performClick()
        choose.findViewById<View>(R.id.tv_confirm_authorization).performClick()
        val web = Robolectric.buildActivity(SandLifeWebActivity::class.java, nextStarted()).setup().get()
        val key = web.dataBean!!.userkey
        assertTrue(URL("$mall?user_key=$key").readText().contains("SandApp.jsCallNativePayTn(JSON.stringify(order))"))
        // what the page's buy button does: make the order, then hand it to SandApp (the WebView here runs no script)
        val order = URL("$mall/order?goods_id=1&user_key=$key").readText()
        (shadowOf(web.mAgentWeb.webView).getJavascriptInterface("SandApp") as BaseJSInterface).jsCallNativePayTn(order)
        payOnCashier()
        assertEquals(OrderPayResultActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(members.mallOrders.values.single().paid)
        assertEquals("60.10", user.balance.toPlainString())
        // the page goes on to the order list the backend named
        assertEquals("$mall/orders?user_key=$key", shadowOf(web.mAgentWeb.webView).lastLoadedUrl)
    }
}
