package com.jz.jzdj.linea.member

import android.content.Intent
import com.jz.jzdj.base.BaseJSInterface
import com.jz.jzdj.model.bean.WebDataBean
import com.jz.jzdj.model.repository.AccountShenLifeRepository
import com.jz.jzdj.ui.account.SandLifeWebActivity
import com.jz.jzdj.ui.venue.OrderPayResultActivity
import kotlinx.coroutines.runBlocking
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
        val key = runBlocking { AccountShenLifeRepository().getLifeSandToken(mapOf("type" to "2")) }.use_key
        val mall = System.getProperty("server.url") + "wap/mall"
        assertTrue(URL("$mall?user_key=$key").readText().contains("SandApp.jsCallNativePayTn(JSON.stringify(order))"))
        val web = Robolectric.buildActivity(SandLifeWebActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SandLifeWebActivity::class.java)
            .putExtra("data", WebDataBean("生活杉德", mall, 2, key))).setup().get()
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
