/*
 * Loads home tab categories and drama lists over HTTP and stores each result in its own LiveData
 * for the page to observe. Each method runs one awaited RxHttp call inside rxHttpRequest, which
 * also receives a loading type, message and request code. loadTabList and loadHomeTabData query
 * the same list endpoint at 20 items and write to different LiveData: one pages by page number and
 * tag, the other by cursor.
 */
package com.jz.jzdj.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.data.response.HomeTabBigBean
import com.jz.jzdj.data.response.HomeTabItemBigBean
import me.hgj.mvvmhelper.ext.rxHttpRequest
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

class HomeTabViewModel : ActionAdViewModel() {
    /**
     * Receives the class/list response requested with class 2.
     */
    val classListLiveData = MutableLiveData<HomeTabBigBean>()
    /**
     * Receives cursor-paged lists from loadHomeTabData, kept apart from tabListData though both
     * come from theater/parent/list.
     */
    val homeTabItemsLiveData = MutableLiveData<HomeTabItemBigBean>()
    /** A page of a tag's dramas (首页---推荐). */
    val tabListData = MutableLiveData<HomeTabItemBigBean>()

    /**
     * 获取Tab分类
     */
    fun loadClassList() {
        rxHttpRequest {
            // The assignment runs only after the await returns a response, so the LiveData changes
            // once per completed request.
            onRequest = {
                classListLiveData.value = RxHttp.postForm("class/list").add("class", "2")
                    .toAwaitResponse<HomeTabBigBean>().await()
            }
            loadingType = 1
            loadingMessage = "加载中....."
            requestCode = "class/list"
        }
    }

    /**
     * 首页---推荐: page [page] of the dramas with the tag [tagId]. loadingType 2 reports the success after
     * which the page reads tabListData.
     */
    fun loadTabList(class2Id: String, page: Int, tagId: String) {
        rxHttpRequest {
            onRequest = {
                tabListData.value = RxHttp.get("theater/parent/list")
                    .add("class2_id", class2Id)
                    .add("tag_id", tagId)
                    .add("page", page)
                    .add("limit", 20)
                    .toAwaitResponse<HomeTabItemBigBean>().await()
            }
            loadingType = 2
            loadingMessage = "加载中....."
            requestCode = "theater/parent/list"
        }
    }

    /**
     * 获取分类下的列表
     */
    fun loadHomeTabData(class2Id: String?, cursor: String) {
        rxHttpRequest {
            onRequest = {
                homeTabItemsLiveData.value = RxHttp.get("theater/parent/list")
                    .add("class2_id", class2Id)
                    .add("cursor", cursor)
                    .add("limit", 20)
                    .toAwaitResponse<HomeTabItemBigBean>().await()
            }
            loadingType = 1
            loadingMessage = "加载中....."
            // Uses the same request code as loadTabList.
            requestCode = "theater/parent/list"
        }
    }
}
