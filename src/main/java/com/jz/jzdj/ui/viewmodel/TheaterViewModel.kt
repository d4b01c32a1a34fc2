/*
 * Fetches the home short-drama list and publishes the parsed TheaterBean through theaterLiveData.
 * It builds the response parser by hand inside a rxHttpRequest block, which also sets the loading
 * type, loading message and request code.
 */
package com.jz.jzdj.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import rxhttp.wrapper.utils.getActualTypeIfOkResponse
import rxhttp.wrapper.parse.OkResponseParser
import rxhttp.wrapper.parse.Parser
import com.jz.jzdj.data.response.TheaterBean
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import me.hgj.mvvmhelper.ext.rxHttpRequest
import net.jalvovia.ApiResConverter
import rxhttp.wrapper.coroutines.AwaitImpl
import rxhttp.wrapper.param.RxHttp

class TheaterViewModel : ActionAdViewModel(){

    /**
     * 短剧专区的LiveData
     */
    val theaterLiveData = MutableLiveData<TheaterBean?>()


    /**
     * 请求首页短剧列表
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun requestHomeList() {
        rxHttpRequest {
            // Gets TheaterBean as a Java Type. If getActualTypeIfOkResponse returns a different
            // type, ApiResConverter parses that type and OkResponseParser wraps it. Otherwise
            // ApiResConverter alone parses the response.
            onRequest = {
                val type: Type = typeOf<TheaterBean>().javaType
                // 取实际解析类型，取不到时使用原类型
                val actualType: Type = getActualTypeIfOkResponse(type) ?: type
                val parser: Parser<TheaterBean> = ApiResConverter(actualType)
                val actualParser: Parser<TheaterBean> =
                    if (actualType != type) OkResponseParser(parser) else parser
                theaterLiveData.value = AwaitImpl(RxHttp.get("home/list"), actualParser)
                    .await()
            }
            loadingType = 1
            loadingMessage = "加载中....."
            requestCode = "home/list"
        }
    }
}
