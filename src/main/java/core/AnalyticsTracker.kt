package core

import android.app.Application
import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.data.response.UserBean
import com.umeng.analytics.MobclickAgent

/**
 * Holds the application for the start-up code that runs before anything else can hand it on, and sends the
 * app's analytics events (Umeng) with it.
 */
object AnalyticsTracker {
    lateinit var app: Application

    fun newParams(): HashMap<String, Any> = HashMap()

    /** The user's id and link id, which every event carries. */
    fun commonParams(): HashMap<String, Any> = newParams().apply {
        val user = mmkv().decodeParcelable("user_token", UserBean::class.java)
        put("userId", user?.user_id ?: 0)
        put("link_id", user?.link_id ?: "")
    }

    fun logEvent(event: String, params: Map<String, Any>) = MobclickAgent.onEventObject(app, event, params)

    fun trackEvent(event: String, params: Map<String, Any>) = logEvent(event, params)
}
