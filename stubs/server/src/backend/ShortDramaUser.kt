/*
 * The short-drama app's accounts beyond the device user (line B): log in with a phone number and password
 * (users kept in memory, seeded from data/backend/short_drama_users.json), the customer-service bot's token,
 * the one-key log in, and the update package that app/version's download address names.
 */
package backend

import java.io.ByteArrayOutputStream
import java.net.URI
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ShortDramaUser : Module {
    class User(val user_id: Int, val mobile: String, val password: String) {
        var token: String? = null
    }

    class BotVisitor(val form_id: String, val foreign_id: String) {
        var extra_info = ""
        var token = ""
    }

    val users = BackendServer.data("short_drama_users.json").asJsonObject.getAsJsonArray("users").map {
        val u = it.asJsonObject
        User(u["user_id"].asInt, u["mobile"].asString, u["password"].asString)
    }
    val visitors = ArrayList<BotVisitor>()

    override fun install(server: BackendServer) {
        server.route("user/login") { call ->
            val user = users.firstOrNull { it.mobile == call.param("username") }
            if (user == null || user.password != call.param("password")) return@route ShortDrama.fail("手机号或密码错误")
            user.token = UUID.randomUUID().toString()
            ShortDrama.ok(mapOf("user_id" to user.user_id, "mobile" to user.mobile, "token" to user.token) + server.module<PayFront>().figures(user.user_id))
        }
        server.route("bot/token") { call ->
            val foreignId = call.param("foreign_id")
            if (foreignId.isNullOrEmpty()) return@route ShortDrama.fail("缺少用户标识")
            val visitor = visitors.firstOrNull { it.foreign_id == foreignId }
                ?: BotVisitor("form_${visitors.size + 1}", foreignId).also { visitors.add(it) }
            visitor.extra_info = call.param("extra_info").orEmpty()
            visitor.token = UUID.randomUUID().toString()
            ShortDrama.ok(mapOf("form_id" to visitor.form_id, "token" to visitor.token))
        }
        // The carrier's one-key tokens are checked with Umeng, which isn't rebuilt (its stand-in gives none):
        // no token is known here, so every one is refused.
        server.route("account/umeng/login") { ShortDrama.fail("一键登录校验失败") }
        // The package of the version that app/version announces (a zip naming that version, as an apk is one).
        val versions = server.module<ShortDrama>()
        server.route(URI(versions.appVersion["download"].asString).path) {
            val apk = ByteArrayOutputStream()
            ZipOutputStream(apk).use { zip ->
                zip.putNextEntry(ZipEntry("assets/version.txt"))
                zip.write(versions.appVersion["version"].asString.toByteArray())
            }
            Reply(200, apk.toByteArray(), "application/vnd.android.package-archive")
        }
    }
}
