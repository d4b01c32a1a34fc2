/*
 * The short-drama part of the backend replacement (the app's line B): device users, the ad placements,
 * the home sections, the categories and their paged lists of dramas, the app version. Answers come in the
 * app's envelope {code: "ok", msg, data} unless the app reads a bare body. Starting data:
 * data/backend/short_drama.json.
 */
package backend

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class ShortDrama : Module {
    class User(val user_id: Int, val device: String, val token: String, val register_time: String) {
        var link_id = ""
        var theater_parent_id = 0
        var is_history_theater_jump = false
    }

    val data = BackendServer.data("short_drama.json").asJsonObject
    val users = ArrayList<User>()
    val dramas: List<JsonObject> = data.getAsJsonArray("dramas").map { it.asJsonObject }
    var appVersion: JsonObject = data.getAsJsonObject("app_version")
    val adConfig = data.getAsJsonArray("ad_config").map { it.asJsonObject }.toMutableList()

    /** The user whose token the request carries, if any. */
    fun user(call: Call): User? = users.firstOrNull { it.token == call.header("Authorization") }

    fun drama(id: Int?): JsonObject? = dramas.firstOrNull { it["id"].asInt == id }

    /** A drama as the lists show it. */
    fun summary(drama: JsonObject) = JsonObject().apply {
        listOf("id", "title", "total", "is_over", "checkpoint", "ad_unlock_number", "author", "class_id")
            .forEach { add(it, drama[it]) }
        addProperty("cover_url", "https://img.example/cover/${drama["id"].asInt}.jpg")
    }

    override fun install(server: BackendServer) {
        server.route("account/login") { call ->
            val device = call.param("device") ?: return@route fail("缺少设备号")
            val user = users.firstOrNull { it.device == device } ?: User(
                users.size + 1, device, UUID.randomUUID().toString(),
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
            ).also { users.add(it) }
            ok(BackendServer.gson.toJsonTree(user).asJsonObject.apply {
                server.module<PayFront>().figures(user.user_id).forEach { (k, v) -> addProperty(k, v) }
            })
        }
        server.route("ad/config") { ok(mapOf("list" to adConfig)) }
        server.route("home/list") {
            val sections = data.getAsJsonArray("tags").map { tag ->
                val id = tag.asJsonObject["id"].asInt
                mapOf("tag" to tag, "theater_parent" to dramas.filter { d ->
                    d.getAsJsonArray("tags").any { it.asInt == id }
                }.map(::summary))
            }
            ok(mapOf("list" to sections, "banner" to data.getAsJsonArray("banners")))
        }
        server.route("class/list") { ok(mapOf("list" to data.getAsJsonArray("categories"))) }
        server.route("theater/parent/list") { call ->
            val category = call.param("class2_id")?.toIntOrNull()
            val tag = call.param("tag_id")?.toIntOrNull() // line C's tag pages: by tag and page number
            val after = call.param("cursor")?.toIntOrNull() ?: 0
            val limit = call.param("limit")?.toIntOrNull() ?: 20
            val skip = ((call.param("page")?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0) * limit
            val page = dramas.filter {
                (if (tag == null) it["class_id"].asInt == category else it.getAsJsonArray("tags").any { t -> t.asInt == tag })
                    && it["id"].asInt > after
            }.sortedBy { it["id"].asInt }.drop(skip).take(limit)
                .map { summary(it).apply { addProperty("total", it["total"].asString) } }
            ok(mapOf("list" to page))
        }
        server.route("app/version") { Reply.json(appVersion) }
    }

    companion object {
        fun ok(data: Any?) = Reply.json(mapOf("code" to "ok", "msg" to "", "data" to data))

        fun fail(msg: String) = Reply.json(mapOf("code" to "fail", "msg" to msg, "data" to null))
    }
}
