/*
 * Robolectric tests of App's start-up. They check that it leaves the state callbacks, a toast
 * style, MMKV storage and the network client in place. They also check that a stored consent flag
 * starts the Umeng SDK on a second onCreate, and that HTTP requests carry the token of the user
 * stored under user_token.
 */
package com.jz.jzdj.app

import android.widget.Toast
import app.startup.InitTaskFactory
import com.blankj.utilcode.util.Utils
import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.data.response.UserBean
import com.sun.net.httpserver.HttpServer
import com.umeng.commonsdk.UMConfigure
import me.hgj.mvvmhelper.loadsir.callback.SuccessCallback
import me.hgj.mvvmhelper.widget.state.BaseEmptyCallback
import me.hgj.mvvmhelper.widget.state.BaseErrorCallback
import me.hgj.mvvmhelper.widget.state.BaseLoadingCallback
import net.jalvovia.HeaderInterceptor
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import rxhttp.RxHttpPlugins
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun startupLeavesStateCallbacksToastsStorageAndTasks() {
        assertEquals(app, me.hgj.mvvmhelper.base.appContext)
        val states = k7.c_2.a().a
        assertTrue(states.b is BaseEmptyCallback && states.c is BaseErrorCallback && states.d is BaseLoadingCallback)
        assertEquals(SuccessCallback::class.java, states.f)

        val style = y3.i_2.b!!.d!!
        // yOffset must be 100 dp converted with the app's density and truncated; for example,
        // 262.5 becomes 262 at density 2.625.
        assertEquals((100 * app.resources.displayMetrics.density).toInt(), style.yOffset)
        InitTaskFactory.showToast("hello")
        // ShadowToast records toasts, so the text and the LENGTH_SHORT duration can be read back
        // without a window.
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)

        mmkv().encode("user_token", UserBean(user_id = "7", token = "t7"))
        assertEquals("7", com.tencent.mmkv.MMKV.defaultMMKV().decodeParcelable("user_token", UserBean::class.java)!!.user_id)
        // The bean is read back through MMKV directly as a Parcelable, and the file check shows
        // that the default instance lives under filesDir/mmkv.
        assertTrue(java.io.File(app.filesDir, "mmkv/mmkv.default").exists())

        // the start-up tasks all ran before onCreate returned
        assertFalse(n3.b_2.c())
        // The client shared through RxHttpPlugins must carry the app's HeaderInterceptor.
        assertTrue(RxHttpPlugins.getOkHttpClient().interceptors.any { it is HeaderInterceptor })
        assertEquals(app, Utils.getApp())
        // With no consent stored, UMConfigure reports that it is not initialised.
        assertFalse(UMConfigure.getInitStatus())
    }

    @Test
    fun consentFromAnEarlierStartStartsTheSdks() {
        // The uminit flag is written before onCreate runs again, as an earlier start would have
        // left it.
        mmkv().putString("uminit", "1")
        app.onCreate()
        assertTrue(UMConfigure.getInitStatus())
    }

    @Test
    fun networkClientSendsTheStoredUsersToken() {
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var auth: String? = null
        // The handler records the Authorization header and answers 200 with no body, as a length
        // of -1 means.
        server.createContext("/") { exchange ->
            auth = exchange.requestHeaders.getFirst("Authorization")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/x"
            RxHttpPlugins.getOkHttpClient().newCall(Request.Builder().url(url).build()).execute().close()
            // Before a user is stored, the header arrives as an empty string, not absent.
            assertEquals("", auth)
            mmkv().encode("user_token", UserBean(user_id = "1", token = "abc"))
            RxHttpPlugins.getOkHttpClient().newCall(Request.Builder().url(url).build()).execute().close()
            // The stored bean written between the two calls changes the header, so the token is
            // read again for each request.
            assertEquals("abc", auth)
        } finally {
            // A delay of 0 stops the server at once, and the finally block runs it even when an
            // assertion failed.
            server.stop(0)
        }
    }
}
