/*
 * Adds common headers to each outgoing OkHttp request: the stored user token as Authorization, a
 * fixed platform value, the device manufacturer, the app version name, the WebView default user
 * agent, and App.appName as oaid. Storage is read on every request, so a changed token applies to
 * the next call.
 */
package net.jalvovia

import android.os.Build
import android.webkit.WebSettings
import app.startup.InitTaskFactory
import com.blankj.utilcode.util.AppUtils
import com.jz.jzdj.app.App
import com.jz.jzdj.app.ext.storage
import com.jz.jzdj.data.response.UserBean
import me.hgj.mvvmhelper.base.appContext
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val user = storage().decodeParcelable("user_token", UserBean::class.java)
        // Only the word absent or present is passed here, never the token itself.
        InitTaskFactory.logError(if (user?.token.isNullOrEmpty()) "absent" else "present", "Authorization")
        // addHeader appends, so any header the request already has stays alongside; with no user,
        // Authorization is sent empty.
        builder.addHeader("Authorization", user?.token ?: "").build()
        builder.addHeader("platform", "1").build()
        builder.addHeader("manufacturer", Build.MANUFACTURER).build()
        builder.addHeader("version_name", AppUtils.getAppVersionName()).build()
        builder.addHeader("user_agent", WebSettings.getDefaultUserAgent(appContext)).build()
        builder.addHeader("oaid", App.appName ?: "").build()
        return chain.proceed(builder.build())
    }
}
