package com.jz.jzdj.app.ext

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jz.jzdj.data.response.TheaterDetailBean
import com.jz.jzdj.data.response.UserTheaterRecordBean
import com.jz.jzdj.data.response.UserTheaterRecordListBean

/*
 * The user's dramas in the app's store: the watch history (观看历史, newest first) and the followed dramas
 * (追剧), each a UserTheaterRecordListBean. The player syncs both to user/local/save.
 */
private const val READ_KEY = "theater_read"
private const val COLLECT_KEY = "theater_collect"

private fun records(key: String): UserTheaterRecordListBean? =
    mmkv().decodeParcelable(key, UserTheaterRecordListBean::class.java)

private fun TheaterDetailBean.record() = UserTheaterRecordBean(id, title, cover_url, total, is_over, currentPlayVideo)

/** The watch history, the drama watched last first. */
fun getWatchHistory(): UserTheaterRecordListBean? = records(READ_KEY)

fun readBean(): UserTheaterRecordListBean? = getWatchHistory()

fun readRecords(): UserTheaterRecordListBean? = getWatchHistory()

/** The followed dramas, the one followed last first. */
fun getFollowedTheaters(): UserTheaterRecordListBean? = records(COLLECT_KEY)

fun collectBean(): UserTheaterRecordListBean? = getFollowedTheaters()

fun collectRecords(): UserTheaterRecordListBean? = getFollowedTheaters()

/** Puts the drama, at the episode it is on (currentPlayVideo), first in the watch history. */
fun TheaterDetailBean.saveTheaterDetail() {
    val list = getWatchHistory()?.list ?: arrayListOf()
    list.removeAll { it.id == id }
    list.add(0, record())
    mmkv().encode(READ_KEY, UserTheaterRecordListBean(list))
}

@JvmName("saveTheaterDetailOf")
fun saveTheaterDetail(detail: TheaterDetailBean?) {
    detail?.saveTheaterDetail()
}

/** 追剧 / 取消追剧: follows the drama, or drops it when it is followed already. */
@JvmName("d")
fun toggleFollow(detail: TheaterDetailBean?) {
    if (detail == null) return
    val list = getFollowedTheaters()?.list ?: arrayListOf()
    if (!list.removeAll { it.id == detail.id }) list.add(0, detail.record())
    mmkv().encode(COLLECT_KEY, UserTheaterRecordListBean(list))
}

/** Puts back the records synced to user/local/save: [saved] holds the "collect" and "read" blobs. */
fun restoreRecords(saved: String?) {
    val blobs = Gson().fromJson(saved, JsonObject::class.java) ?: return
    for ((name, key) in listOf("collect" to COLLECT_KEY, "read" to READ_KEY)) {
        val blob = blobs[name]?.takeIf { it.isJsonPrimitive }?.asString ?: continue
        Gson().fromJson(blob, UserTheaterRecordListBean::class.java)?.let { mmkv().encode(key, it) }
    }
}
