/*
 * Declares Call-based video and version endpoints, along with base URL constants; RetrofitClient
 * reads BASE_URL_VIDEO. Unlike VideoService, each method returns a Call that the caller must
 * execute or enqueue.
 */
package com.jz.jzdj.model.api

import com.jz.jzdj.model.bean.BaseListBeans
import com.jz.jzdj.model.bean.FirimVersionBean
import com.jz.jzdj.model.bean.PgyerVersionBean
import com.jz.jzdj.model.bean.video.VideoIndexBean
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoApiService {

    companion object {
        // 蒲公英版本号更新接口
        const val BASE_URL_PGYER = "https://www.pgyer.com/apiv2/"

        // Video
        const val BASE_URL_VIDEO = "https://slb.video-api.example/api/"
    }


    @POST("article/index")
    fun getIndex(@Body requestBody: RequestBody): Call<BaseListBeans<VideoIndexBean?>?>

    /**
     * Sends requestMap as form fields to article/index with the video tag and parses the reply as
     * PgyerVersionBean.
     */
    @POST("article/index")
    @FormUrlEncoded
    @Headers("url_tag:video")
    fun getPgyerVersion(@FieldMap requestMap: Map<String, String>): Call<PgyerVersionBean?>

    @GET("latest/{id}")
    @Headers("url_tag:firim")
    fun getFirimVersion(
        @Path("id") id: String,
        @Query("api_token") api_token: String
    )
            : Call<FirimVersionBean?>
}
