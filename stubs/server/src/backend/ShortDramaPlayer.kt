/*
 * The episode player's part of the backend replacement (the app's line B): a drama with its episodes and the
 * user's unlocked count, the unlock after a reward ad, the user's followed dramas and watch history (synced as
 * the app's JSON blobs), the addiction report and the watch/ad/usage telemetry. All state is per user (by the
 * token) and kept in memory; the dramas are ShortDrama's.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class ShortDramaPlayer : Module {
    /** Unlocked episode count per (user id, drama id). */
    val unlocks = HashMap<Pair<Int, Int>, Int>()
    /** The user's synced blobs: "collect" (followed dramas) and "read" (watch history). */
    val local = HashMap<Int, Map<String, String?>>()
    val addictionReports = ArrayList<Map<String, String?>>()
    /** The telemetry bodies by path: user/action, user/ad/action, user/theater/action. */
    val actions = HashMap<String, MutableList<JsonElement>>()

    private lateinit var drama: ShortDrama

    /** The drama with its episodes and the count [user] has unlocked. */
    fun detail(drama: JsonObject, user: ShortDrama.User?): JsonObject = this.drama.summary(drama).apply {
        val id = drama["id"].asInt
        val cover = this["cover_url"].asString
        addProperty("is_copy", 0)
        addProperty("status", 1)
        addProperty("unlock_num", user?.let { unlocks[it.user_id to id] } ?: 0)
        add("theaters", JsonArray().apply {
            for (num in 1..drama["total"].asInt) add(JsonObject().apply {
                addProperty("id", id * 1000 + num)
                addProperty("num", num)
                addProperty("parent_id", id)
                addProperty("son_title", "第${num}集")
                addProperty("son_cover_url", cover)
                addProperty("son_video_url", "https://cdn.example/video/$id/$num.mp4")
                addProperty("tx_id", "")
                addProperty("created_at", "")
                addProperty("updated_at", "")
            })
        })
    }

    override fun install(server: BackendServer) {
        drama = server.module()
        server.route("theater_parent/detail") { call ->
            val d = drama.drama(call.param("theater_parent_id")?.toIntOrNull()) ?: return@route ShortDrama.fail("剧集不存在")
            ShortDrama.ok(detail(d, drama.user(call)))
        }
        server.route("theater/save") { call ->
            val user = drama.user(call) ?: return@route ShortDrama.fail("请先登录")
            val d = drama.drama(call.param("theater_parent_id")?.toIntOrNull()) ?: return@route ShortDrama.fail("剧集不存在")
            val num = call.param("num")?.toIntOrNull() ?: return@route ShortDrama.fail("缺少解锁集数")
            val key = user.user_id to d["id"].asInt
            unlocks[key] = minOf(maxOf(unlocks[key] ?: 0, num), d["total"].asInt)
            ShortDrama.ok(detail(d, user))
        }
        server.route("user/local/save") { call ->
            val user = drama.user(call) ?: return@route ShortDrama.fail("请先登录")
            local[user.user_id] = mapOf("collect" to call.param("collect"), "read" to call.param("read"))
            ShortDrama.ok("保存成功")
        }
        server.route("user/local/read") { call ->
            val user = drama.user(call) ?: return@route ShortDrama.fail("请先登录")
            ShortDrama.ok(BackendServer.gson.toJson(local[user.user_id] ?: emptyMap<String, String?>()))
        }
        // 推荐 (line C's feed): the dramas ten a page, each shown by its first episode.
        server.route("theater/recommend") { call ->
            val page = (call.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            ShortDrama.ok(mapOf("total" to drama.dramas.size, "list" to drama.dramas.drop((page - 1) * 10).take(10).map {
                val episode = detail(it, null).getAsJsonArray("theaters")[0].asJsonObject
                mapOf("parent_id" to it["id"].asInt, "title" to it["title"].asString, "video_url" to episode["son_video_url"].asString,
                    "theater_parent_total" to it["total"].asInt, "num" to 1, "is_over" to it["is_over"].asInt,
                    "cover_url" to episode["son_cover_url"].asString, "material_id" to episode["id"].asString)
            }))
        }
        server.route("report/game_addiction") { call ->
            addictionReports += listOf("device_id", "link_id", "user_id").associateWith { call.param(it) }
            ShortDrama.ok("")
        }
        for (path in listOf("user/action", "user/ad/action", "user/theater/action")) {
            server.route(path) { call ->
                actions.getOrPut(path) { ArrayList() } += call.json()
                ShortDrama.ok(null)
            }
        }
    }
}
