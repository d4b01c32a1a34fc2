/*
 * Fetches theater details and a recommended-episode feed, saves and reads a user's local records,
 * and sends an addiction report to the server. Each method hands an rxHttpRequest block a
 * suspending onRequest, a loading style, a message and a requestCode equal to its endpoint path.
 * Results go into the LiveData fields, which the UI observes. Most calls build the same parser:
 * the requested type is checked for an OkResponse wrapper, and the converter is wrapped in
 * OkResponseParser only when such a wrapper was stripped.
 */
package com.jz.jzdj.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.data.response.AdConfigBigBean
import com.jz.jzdj.data.response.RecommendVideoBigBean
import com.jz.jzdj.data.response.TheaterDetailBean
import com.qiniu.qmedia.component.player.QMediaModelBuilder
import com.qiniu.qmedia.component.player.QURLType
import feed.VideoItem
import me.hgj.mvvmhelper.ext.rxHttpRequest
import net.jalvovia.ApiResConverter
import rxhttp.toAwait
import storage.KvStore
import rxhttp.wrapper.param.toAwaitResponse
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.utils.getActualTypeIfOkResponse
import rxhttp.wrapper.parse.OkResponseParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The opt-in is needed because typeOf(...).javaType, used to build every parser here, is
 * experimental stdlib API.
 */
@OptIn(ExperimentalStdlibApi::class)
class TheaterDetailViewModel : ActionAdViewModel() {
    /**
     * Set from the theater_parent/detail response by loadTheaterParentDetail.
     */
    val theaterParentDetail = MutableLiveData<TheaterDetailBean?>()
    /**
     * Set from the theater/save response by saveTheaterAd.
     */
    val theaterAdResult = MutableLiveData<TheaterDetailBean?>()
    /**
     * Holds the string parsed from the user/local/save response.
     */
    val localSaveResult = MutableLiveData<String?>()
    /** The latest page of the recommended feed. */
    val recommendList = MutableLiveData<List<VideoItem>>()

    /**
     * 推荐: one page of recommended episodes, each a feed page with its Qiniu model. loadingType 2 reports
     * the success that the feed waits for before it reads recommendList.
     */
    fun getRecommendList(page: Int) {
        rxHttpRequest {
            onRequest = {
                val bean = RxHttp.get("theater/recommend").add("page", page)
                    .toAwaitResponse<RecommendVideoBigBean>().await()
                // The feed's draw-ad placement (trigger 8) puts up to three ad pages in a page of episodes,
                // before the episodes at start + interval * slot.
                val rules = KvStore.tokenStore?.decodeParcelable("ad_config", AdConfigBigBean::class.java)
                    ?.getAd(8)?.firstOrNull()?.ad_put_rules_info
                val items = ArrayList<VideoItem>()
                bean.list.orEmpty().forEachIndexed { index, it ->
                    if (rules != null && (0 until 3).any { slot -> index == rules.interval * slot + rules.start }) {
                        // An ad placeholder has id 0, an empty model, num 0 and no episode data.
                        // For example, with start 1 and interval 4, ads go before episodes 1, 5
                        // and 9. With interval 0 all three slots equal start, so only one ad is
                        // added.
                        items.add(VideoItem(0, QMediaModelBuilder().build(false), 0, null))
                    }
                    val model = QMediaModelBuilder().apply {
                        // Each episode model holds a single audio-and-video element pointing at
                        // the episode's video_url.
                        addElement("", QURLType.QAUDIO_AND_VIDEO, 0, it.video_url, true)
                    }.build(false)
                    // The item id is the URL's hash code, so two episodes with the same URL get
                    // the same id.
                    items.add(VideoItem(it.video_url.hashCode(), model, it.num, it))
                }
                recommendList.value = items
            }
            loadingType = 2
            loadingMessage = "加载中....."
            // The requestCode is the endpoint path, which keeps each request's outcome separate
            // from the others.
            requestCode = "theater/recommend"
        }
    }

    /** With no records on this device, the followed dramas and watch history come back from the user's server copy. */
    fun loadDefaultData() = readServerRecords()

    fun readLocal(){
        rxHttpRequest {
            // For String, getActualTypeIfOkResponse finds no OkResponse wrapper, so actualType
            // stays equal to type and the bare ApiResConverter is used.
            onRequest = {
                val request = RxHttp.get("user/local/read")
                val type = typeOf<String>().javaType
                val actualType = getActualTypeIfOkResponse(type) ?: type
                val parser = ApiResConverter<String>(actualType)
                // The parser is wrapped when the requested type was unwrapped
                request.toAwait(if (actualType != type) OkResponseParser(parser) else parser)
                    .await()
            }
            // Loading style 0, unlike the detail and save calls that use 1.
            loadingType = 0
            loadingMessage = "."
            requestCode = "user/local/read"
        }
    }

    /**
     * Posts the collect and read strings as form fields and publishes the parsed reply in
     * localSaveResult.
     */
    fun saveLocal(collect:String?,read:String?){
        rxHttpRequest {
            onRequest = {
                val request = RxHttp.postForm("user/local/save")
                    .add("collect",collect)
                    .add("read",read)
                val type = typeOf<String>().javaType
                val actualType = getActualTypeIfOkResponse(type) ?: type
                val parser = ApiResConverter<String>(actualType)
                localSaveResult.value = request
                    .toAwait(if (actualType != type) OkResponseParser(parser) else parser)
                    .await()
            }
            loadingType = 0
            loadingMessage = ""
            requestCode = "user/local/save"
        }
    }

    /**
     * Posts the device, link and user ids as form fields to report/game_addiction and awaits a
     * string reply.
     */
    fun reportGameAddiction(deviceId: String?, linkId: String?, userId: String?) {
        rxHttpRequest {
            onRequest = {
                val request = RxHttp.postForm("report/game_addiction")
                    .add("device_id", deviceId)
                    .add("link_id", linkId)
                    .add("user_id", userId)
                val type = typeOf<String>().javaType
                val actualType = getActualTypeIfOkResponse(type) ?: type
                val parser = ApiResConverter<String>(actualType)
                request.toAwait(if (actualType != type) OkResponseParser(parser) else parser)
                    .await()
            }
            loadingType = 0
            loadingMessage = "."
            requestCode = "report/game_addiction"
        }
    }

    /**
     * Posts the parent theater id, the theater id and the episode number, then publishes the
     * parsed TheaterDetailBean in theaterAdResult.
     */
    fun saveTheaterAd(theaterParentId: Int,theaterId: Int, num: Int) {
        rxHttpRequest {
            onRequest = {
                val request = RxHttp.postForm("theater/save")
                    .add("theater_parent_id", theaterParentId)
                    .add("theater_id", theaterId)
                    .add("num", num)
                val type = typeOf<TheaterDetailBean>().javaType
                val actualType = getActualTypeIfOkResponse(type) ?: type
                val parser = ApiResConverter<TheaterDetailBean>(actualType)
                theaterAdResult.value = request
                    .toAwait(if (actualType != type) OkResponseParser(parser) else parser)
                    .await()
            }
            // Loading style 1 with a visible message, which this save shares with the detail load.
            loadingType = 1
            loadingMessage = "加载中....."
            requestCode = "theater/save"
        }
    }

    /**
     * Loads a parent theater's detail by id and publishes the parsed bean in theaterParentDetail.
     */
    fun loadTheaterParentDetail(theaterParentId: Int) {
        rxHttpRequest {
            onRequest = {
                val request = RxHttp.get("theater_parent/detail")
                    .add("theater_parent_id", theaterParentId)
                val type = typeOf<TheaterDetailBean>().javaType
                val actualType = getActualTypeIfOkResponse(type) ?: type
                val parser = ApiResConverter<TheaterDetailBean>(actualType)
                theaterParentDetail.value = request
                    .toAwait(if (actualType != type) OkResponseParser(parser) else parser)
                    .await()
            }
            loadingType = 1
            loadingMessage = "加载中....."
            requestCode = "theater_parent/detail"
        }
    }
}
