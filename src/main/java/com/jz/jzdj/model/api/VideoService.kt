/*
 * Fetches the article index as a suspend call whose reply Gson parses into ApiResults.
 */
package com.jz.jzdj.model.api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface VideoService {
    @POST("article/index")
    suspend fun getIndex(@Body requestBody: RequestBody): ApiResults
}
