package app.startup

import android.content.pm.PackageManager
import app.ads.AdSdkInitializer
import com.blankj.utilcode.util.Utils
import com.jz.jzdj.app.AppInitializer
import com.jz.jzdj.app.ext.mmkv
import com.jz.jzdj.config.ServerSetting
import com.umeng.commonsdk.UMConfigure
import core.AnalyticsTracker
import n3.Task
import n3.TaskCreator
import net.jalvovia.HeaderInterceptor
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import java.util.concurrent.TimeUnit

/**
 * The start-up tasks that App runs before its first screen:
 * "1" the network client, "2" UtilCode, "3" Umeng's pre-init, "4" the SDKs that wait for the user's
 * consent, on the starts after it was given (the first time, the privacy dialog starts them).
 */
class LegacyInitTask : TaskCreator {
    override fun create(id: String): Task = object : Task(id, false) {
        override fun run(id: String) {
            val app = AnalyticsTracker.app
            when (id) {
                "1" -> RxHttpPlugins.init(
                    OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .addInterceptor(HeaderInterceptor())
                        .addInterceptor(ServerSetting.redirect)
                        .build()
                )
                "2" -> Utils.init(app)
                "3" -> {
                    val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
                    UMConfigure.preInit(app, meta?.getString("UMENG_APPKEY"), meta?.getString("UMENG_CHANNEL"))
                }
                "4" -> if (mmkv().getString("uminit", "") == "1") {
                    UMConfigure.submitPolicyGrantResult(app, true)
                    AppInitializer().init(app)
                    AdSdkInitializer.init(app)
                }
            }
        }
    }
}
